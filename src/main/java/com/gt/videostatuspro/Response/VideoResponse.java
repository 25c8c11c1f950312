/*
 * Holds a video list reply as Gson fills it, one RESPONSECONTENTBean per entry, with every field
 * kept as a string, numbers such as like_count included.
 */
package com.gt.videostatuspro.Response;

import java.util.List;

/**
 * A video list reply: {"RESPONSE_CONTENT":[...]}.
 */
public class VideoResponse {
    private List<RESPONSECONTENTBean> RESPONSE_CONTENT;

    public List<RESPONSECONTENTBean> getRESPONSE_CONTENT() {
        return RESPONSE_CONTENT;
    }

    public static class RESPONSECONTENTBean {
        private String video_id;
        private String cat_id;
        private String video_name;
        private String video_path;
        private String thumbnail;
        private String video_download;
        private String like_count;

        /**
         * The list builders use this to make the blank ad-row beans. Such a bean has every field
         * null, so code reading a row must allow for that.
         */
        public RESPONSECONTENTBean() {
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideo_download() {
            return video_download;
        }

        public String getLike_count() {
            return like_count;
        }
    }
}
