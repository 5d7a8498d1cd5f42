// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// A page of the open-chat creation screen; its view model is shared by the pages of one activity.
package com.linecorp.linesdk.openchat.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public class ProfileInfoFragment extends Fragment {
    public OpenChatInfoViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(OpenChatInfoViewModel.class);
    }
}
