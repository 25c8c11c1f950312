/*
 * Holds a trending reply as Gson fills it. Each RESPONSE_CONTENT entry becomes a
 * RESPONSECONTENTBean whose fields match the JSON keys by name, and keys a reply leaves out stay
 * null.
 */
package com.gt.videostatuspro.Response;

import java.util.List;

/**
 * The trending entries: {"RESPONSE_CONTENT":[...]}.
 */
public class TrendingResponse {
    private List<RESPONSECONTENTBean> RESPONSE_CONTENT;

    public List<RESPONSECONTENTBean> getRESPONSE_CONTENT() {
        return RESPONSE_CONTENT;
    }

    /**
     * Read-only: Gson sets the fields by reflection, so there are no setters.
     */
    public static class RESPONSECONTENTBean {
        private String title;
        private String description;
        private String image;
        private String arrow_image;
        private String color;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getArrow_image() {
            return arrow_image;
        }

        public String getColor() {
            return color;
        }
    }
}
