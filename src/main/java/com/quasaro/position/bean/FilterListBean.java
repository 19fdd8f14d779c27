package com.quasaro.position.bean;

import java.io.Serializable;

/**
 * A filter returned to the home tab in the "filter" extra.
 */
public class FilterListBean implements Serializable {
}
