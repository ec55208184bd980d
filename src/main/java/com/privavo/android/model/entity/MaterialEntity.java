package com.privavo.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One piece of material: type is "video", "image", "audio" or "text". A video's audio is null or
 * "sound" when its file has sound, otherwise its sound comes as a separate audio item. Lists of it
 * travel in intents and bundles, so it is Serializable.
 */
public class MaterialEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String src;
    private String cover;
    /**
     * Read as the class comment says: null or "sound" means the file has sound of its own.
     */
    private String audio;
    private String content;
    /**
     * Null when the reply has no "quality" key, since Gson leaves absent lists null.
     */
    private List<Quality> quality;

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getCover() {
        return cover;
    }

    public String getAudio() {
        return audio;
    }

    public String getContent() {
        return content;
    }

    public List<Quality> getQuality() {
        return quality;
    }

    /**
     * One quality of a video: its file and its label.
     */
    public static class Quality implements Serializable {

        /**
         * Quality travels inside the entity's lists through intents, so it must be Serializable as
         * well, or writing the list fails.
         */
        private static final long serialVersionUID = 1L;

        private String src;
        private String format;

        public String getSrc() {
            return src;
        }

        public String getFormat() {
            return format;
        }
    }
}
