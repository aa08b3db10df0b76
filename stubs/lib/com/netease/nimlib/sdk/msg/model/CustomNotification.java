// Stand-in for the NIM IM SDK's CustomNotification: an app-defined notification (content + push text).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String content;
    private String apnsText;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getApnsText() { return apnsText; }
    public void setApnsText(String apnsText) { this.apnsText = apnsText; }
}
