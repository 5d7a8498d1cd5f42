// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The state the open-chat screens share: the chosen filter and the profile name.
package com.linecorp.linesdk.openchat.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class OpenChatInfoViewModel extends ViewModel {
    public final MutableLiveData<Object> filterLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> profileName = new MutableLiveData<>();
}
