/*
 * Stand-in for Umeng U-Share (no registry serves it): nothing is sent anywhere.
 */
package com.umeng.socialize.shareboard;

/** How the share board looks; the stand-in board keeps one plain look. */
public class ShareBoardConfig {
}
