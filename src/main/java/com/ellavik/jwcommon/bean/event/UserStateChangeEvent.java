package com.ellavik.jwcommon.bean.event;

/**
 * The user logged in or out; screens that show per-user data reload.
 */
public class UserStateChangeEvent {
}
