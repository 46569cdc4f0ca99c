// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which is not served: a screen or
// menu view event with its name, type and id. Nothing is sent anywhere.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    String contentId;
    String contentName;
    String contentType;

    public ContentViewEvent putContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    @Override
    public String toString() {
        return "contentView{name=" + contentName + ", type=" + contentType + ", id=" + contentId
                + ", attributes=" + customAttributes + "}";
    }
}
