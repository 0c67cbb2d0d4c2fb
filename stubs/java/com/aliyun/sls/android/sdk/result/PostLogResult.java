// Stand-in for the Aliyun Log Service (SLS) Android SDK: the answer to an upload (never produced
// here, as nothing is uploaded).
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
