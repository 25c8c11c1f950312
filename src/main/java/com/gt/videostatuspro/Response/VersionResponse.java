package com.gt.videostatuspro.Response;

/**
 * A reply whose content the app does not read.
 */
public class VersionResponse {
}
