// Stand-in for the QQ OpenSDK (com.tencent.connect): the SDK's helper activity (the code only reads its name).
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
