// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk:wechat-sdk-android): the served SDK's bytecode has no
// stack map frames and fails verification on a JVM, and WeChat pay needs the WeChat app, which is not here.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
