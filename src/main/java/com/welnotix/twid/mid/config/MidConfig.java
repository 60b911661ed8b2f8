/*
 * Carries the version strings and code prefix as compile-time constants, and its post-construct
 * hook logs the instance at debug level and both versions at info.
 */
package com.welnotix.twid.mid.config;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MidConfig {
    private static final Logger logger = LoggerFactory.getLogger(MidConfig.class);

    public static final String MID_VERSION = "6.1.0.0";
    public static final String API_VERSION = "v1";
    public static final String MID_CODE_PREFIX = "364";

    @PostConstruct
    public void init() {
        logger.debug("init: {}", this);
        logger.info("MID_VERSION = {}, API_VERSION = {}", MID_VERSION, API_VERSION);
    }
}
