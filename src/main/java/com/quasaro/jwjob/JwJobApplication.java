package com.quasaro.jwjob;

import com.ellavik.jwcommon.base.CustomerApp;

/**
 * The application named in the manifest.
 */
public class JwJobApplication extends CustomerApp {
}
