package com.ellavik.jwcommon.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of career talks / live rooms.
 */
public class LiveRoomBean {
    public List<Talk> list = new ArrayList<>();
}
