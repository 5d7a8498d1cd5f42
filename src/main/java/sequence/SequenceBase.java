package sequence;

import com.android.billingclient.api.LiveDataHelpers;

/** 序列相关函数的基类 */
public abstract class SequenceBase extends LiveDataHelpers {
}
