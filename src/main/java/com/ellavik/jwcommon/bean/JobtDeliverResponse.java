/*
 * Empty Serializable type with no fields, so its instances carry no data.
 */
package com.ellavik.jwcommon.bean;

import java.io.Serializable;

public class JobtDeliverResponse implements Serializable {

}
