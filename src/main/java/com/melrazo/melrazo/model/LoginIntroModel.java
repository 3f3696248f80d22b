/*
 * Lists the pages of the pre-login intro, each one an image reference, a title and a text held in
 * the nested LoginIntroModelDesc.
 */
package com.melrazo.melrazo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro pages shown before login, one LoginIntroModelDesc each.
 */
public class LoginIntroModel {
    /**
     * Starts as an empty list and has no setter: getDescriptions returns this same list, so
     * callers add pages through it and never get null from a fresh instance.
     */
    private List<LoginIntroModelDesc> descriptions = new ArrayList<>();

    public List<LoginIntroModelDesc> getDescriptions() {
        return descriptions;
    }

    public static class LoginIntroModelDesc {
        private String introImage;
        private String title;
        private String description;

        public String getIntroImage() {
            return introImage;
        }

        public void setIntroImage(String introImage) {
            this.introImage = introImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
