// Stand-in for the Kakao SDK link result, which is not served here. No share succeeds, so none is ever made.
package com.kakao.sdk.link.model;

public class LinkResult {
    private LinkResult() {
    }
}
