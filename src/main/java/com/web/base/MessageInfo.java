/*
 * Holds a pushed message's title and content. The fields have no setters and are filled by Gson
 * from JSON such as {"title":"T","content":"C"}.
 */
package com.web.base;

import java.io.Serializable;

/**
 * A pushed message; it travels to the opened screen as the Intent extra "message".
 */
public class MessageInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
