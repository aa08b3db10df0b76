// Stand-in for Alipay's face-verification (ZIM) ZIMCallback: receives the verification result.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
