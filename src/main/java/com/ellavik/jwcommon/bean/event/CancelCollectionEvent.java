package com.ellavik.jwcommon.bean.event;

/**
 * A job was taken out of the collection; collected-job lists reload.
 */
public class CancelCollectionEvent {
}
