// Stand-in for Alipay's face-verification (ZIM) ZIMFacadeBuilder: makes a ZIMFacade.
package com.alipay.face.api;

import android.content.Context;

public final class ZIMFacadeBuilder {
    private ZIMFacadeBuilder() {}

    public static ZIMFacade create(Context context) { return new ZIMFacade(); }
}
