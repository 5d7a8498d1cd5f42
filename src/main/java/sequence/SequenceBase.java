package sequence;

import com.android.billingclient.api.J_2;

/** 序列相关函数的基类 */
public abstract class SequenceBase extends J_2 {
}
