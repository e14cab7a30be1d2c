package com.renvetro.mobile.pt3.starter.dashboard.model;

import java.util.HashMap;

/**
 * Chat prompt schedule from the announcements reply, kept as the server sends it.
 */
public class ChatAmbush extends HashMap<String, Object> {
}
