// Stand-in for the NIM IM SDK's QueryDirectionEnum: page older or newer than the anchor message.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum { QUERY_OLD, QUERY_NEW }
