package app.room.dialog

class AdminListUpdater(
    private val state: UserCardViewModel
) : (List<XBUserModel>, List<XBUserModel>) -> Unit {

    override fun invoke(admins: List<XBUserModel>, superAdmins: List<XBUserModel>) {
        // Super-admins go to targetLiveData and admins to stateLiveData. setValue must be called
        // on the main thread.
        state.targetLiveData.setValue(superAdmins)
        state.stateLiveData.setValue(admins)
    }
}
