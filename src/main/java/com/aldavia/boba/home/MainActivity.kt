/*
 * Hosts the four-page home screen and sends the user onward from launch intents, notifications and
 * guide messages. onCreate stops early when no user is logged in; otherwise it wires a bottom tab
 * bar to a ViewPager2 that cannot be swiped, so pages change only through tab clicks or events. A
 * fresh start runs handleLaunchIntent with checkGuide true, and onNewIntent runs it again with
 * false. It then checks for updates and shows the check-in dialog before the teen-mode check.
 * onResume shows any match request left in MainEventHandler.pending and handles pending purchases.
 */
package com.aldavia.boba.home

import app.ui2.MomentPagerAdapter2
import app.pay.PendingPurchasesHandler
import app.chat.ChatLauncher
import app.adapter.HomeBinding
import app.room2.SelectDialog
import dispatch.TopSnackBarDispatcher
import app.coroutine3.ImageRequestQueue
import app.core.AppNavigator
import app.core.ChannelAction
import app.core.FlushTask
import app.core.GuestContext
import app.core.MainEventHandler
import app.analytics.ApiErrorReporter
import scope.AppScope
import app.util.AppUtils
import app.family.message.StateViewModel
import app.boba.dispatch.TeenModeDialog
import app.tracker.UpdateDialogManager
import app.util.toast.CommonUtils
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.MoveTaskToBackCallback
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.home.family.FamilyActivity
import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment
import com.aldavia.boba.home.message.FamilyMessageListActivity
import com.aldavia.boba.home.mine.checkin.CheckInDialogFragment
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.login.AgreementActivity
import com.aldavia.boba.user.login.LoginDialog
import com.aldavia.boba.user.login.teenMode.TeenModeActivity
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.UserModel
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class MainActivity : BaseActivity() {

    companion object {
        @JvmField
        val DEFAULT_PAGE = 0
    }

    /**
     * Lazy, so the layout is inflated on first use; onCreate touches it only after the login check
     * passes.
     */
    val binding by lazy {
        HomeBinding.inflate(layoutInflater)
    }
    private val stateViewModel by lazy {
        ViewModelProvider(this).get(StateViewModel::class.java)
    }
    private val viewModel by lazy {
        // The custom factory passes the Application into MainViewModel.
        ViewModelProvider(this, MainViewModel.Factory(application))
            .get(MainViewModel::class.java)
    }
    private val topSnackBarDispatcher = TopSnackBarDispatcher(this)

    /** What follows a check-in that was already signed today: the teen-mode check. */
    val signedAction: () -> Unit = app.home.actions.MainLazyAction(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.applyScreenAdaptation(this, application)

        // Returns after super.onCreate but before setContentView, so the activity shows no layout
        // and none of the listeners below are registered.
        if (!Models.checkLoginUser(this))
            return

        setContentView(binding.root)

        // Keeps the tab bar clear of the system navigation bar
        val tabBar = binding.tabBar
        // Pads only the tab bar, by the bottom system-bar inset, and returns the insets unconsumed
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            tabBar.updatePadding(bottom = systemBars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)

        // A weak reference, so this static holder never keeps a destroyed activity alive.
        MainEventHandler.activityRef = WeakReference(this)

        onBackPressedDispatcher.addCallback(this, MoveTaskToBackCallback(this))

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Maps pages to tabs: 0 to itemTwo, 1 to itemOne, 2 to itemThree and 3 to container.
            // Exactly one tab is selected at a time.
            override fun onPageSelected(position: Int) {
                binding.itemTwo.isSelected = position == 0
                binding.itemOne.isSelected = position == 1
                binding.itemThree.isSelected = position == 2
                binding.container.isSelected = position == 3
            }
        })

        binding.itemThree.setOnClickListener {
            // Passing false switches pages without the scroll animation.
            binding.pager.setCurrentItem(2, false)
        }
        binding.itemOne.setOnClickListener {
            binding.pager.setCurrentItem(1, false)
        }
        binding.container.setOnClickListener {
            binding.pager.setCurrentItem(3, false)
        }
        binding.itemTwo.setOnClickListener {
            // Page 0 opens only for non-guests; guests get the login dialog and stay on the
            // current page.
            requireLogin {
                binding.pager.setCurrentItem(0, false)
            }
        }


        binding.pager.adapter = MomentPagerAdapter2(this)
        // Swiping is off, so page changes come only from setCurrentItem calls.
        binding.pager.isUserInputEnabled = false
        // Only on a fresh start, not when the system recreates the activity, so launch extras and
        // the update check are not handled a second time.
        if (savedInstanceState == null) {
            handleLaunchIntent(true)

            binding.pager.currentItem = 0
            UpdateDialogManager.getInstance().checkAndUpdate(
                this,
                CommonUtils.getVersionUrl(),
                false,
                ApiErrorReporter(0)
            )
        }
        // Each refresh signal reloads the match-failed state, the one-day moment and the moment
        // feed, then posts true to ignoreDismissTrigger.
        stateViewModel.refreshTrigger.observe(this) {
            viewModel.matchFailedRefresh()
            viewModel.checkOneDayMoment()
            viewModel.refreshMoment()
            viewModel.ignoreDismissTrigger.postValue(true)
        }

        if (Models.userModel.showCheckIn) {
            val checkInDialog = CheckInDialogFragment()
            // The teen-mode check is deferred until the check-in dialog is dismissed, so the two
            // never appear together.
            checkInDialog.dismissListener = { checkTeenMode() }
            XBBaseDialogFragment.showAllowingStateLoss(checkInDialog, supportFragmentManager, "")
        } else {
            checkTeenMode()
        }

        Models.playWithModel.onHasOrderUnreadStateChange.observe(this) { state ->
            if (state == false && binding.pager.currentItem == 1) {
                viewModel.updateAllOrderRead()
            }
        }

        LiveEventBus.get("ME", String::class.java).observe(this)
        {
            // Any "ME" event, whatever its payload, jumps to page 3.
            binding.pager.setCurrentItem(3, false)
        }
    }

    fun checkTeenMode() {
        // A missing online config counts as not required, which skips every check below.
        val requireAdolescentVerification =
            Models.mainModel.onlineConfig?.requireAdolescentVerification ?: false
        if (!requireAdolescentVerification) {
            return
        }

        // A missing age counts as 0, so a verified user with no age is forced into teen mode. For
        // example, age 17 is forced and age 18 is not.
        if (Models.userModel.identityInfo?.identityVerified == true &&
            (Models.userModel.identityInfo?.identityAge ?: 0) < 18
        ) {
            startActivity(
                Intent(this, TeenModeActivity::class.java).apply {
                    putExtra("IS_BE_FORCED", true)
                }
            )
            return
        }

        // The user chose teen mode, so it opens with IS_BE_FORCED false.
        if (Models.userModel.identityInfo?.adolescentMode == true) {
            startActivity(
                Intent(this, TeenModeActivity::class.java).apply {
                    putExtra("IS_BE_FORCED", false)
                }
            )
            return
        }

        // The stored value is a yyyyMMdd string, so the dialog shows at most once per calendar
        // day.
        val today = SimpleDateFormat("yyyyMMdd").format(Date(System.currentTimeMillis()))
        if (Persistent.showTeenModeDateLast != today && Models.isChina()) {
            // The date is saved before the dialog shows, so the same day never shows it again,
            // even if this dialog is dropped.
            Persistent.showTeenModeDateLast = today
            val teenModeDialog = TeenModeDialog(this)
            teenModeDialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue and loader are shared, so leaving this activity drops every pending image
        // request; a null token makes removeCallbacksAndMessages clear all callbacks and messages.
        ImageRequestQueue.pendingQueue.clear()
        ImageRequestQueue.loader.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleLaunchIntent reads the intent property, so it must be replaced first or the old
        // extras would be handled.
        setIntent(intent)
        if (Models.userModel.loggedUser == null) {
            // FlushTask runs after 1000 ms on a Timer background thread, not on the main thread.
            Timer().schedule(FlushTask(), 1000)
        } else {
            handleLaunchIntent(false)
        }
    }

    override fun onResume() {
        // Screen adaptation runs before super.onResume so it is in place before resumed work runs.
        AppUtils.applyScreenAdaptation(this, application)
        super.onResume()

        val pendingMatch = MainEventHandler.pending
        if (pendingMatch != null) {
            showMatchDialog(pendingMatch.first, pendingMatch.second)
            // Cleared after showing, so each pending match opens its dialog once.
            MainEventHandler.pending = null
        }

        AppScope.launch(Dispatchers.Main) {
            // Runs on every resume on the app-wide scope, so the work does not end when this
            // activity is destroyed.
            PendingPurchasesHandler().handlePendingPurchases()
        }
    }

    fun handleLaunchIntent(checkGuide: Boolean) {
        val launchIntent = intent

        val type = launchIntent.getStringExtra("type")
        val oid = launchIntent.getStringExtra("oid")
        val name = launchIntent.getStringExtra("name")
        val oidIcon = launchIntent.getStringExtra("oidIcon")
        val channelId = launchIntent.getStringExtra("channelId")
        launchIntent.getStringExtra("lockRoom")
        val linkValue = launchIntent.getStringExtra("linkValue")
        val title = launchIntent.getStringExtra("title")
        BLog.d(
            "点击通知栏获取的数据 = " +
                    "\ntype=" + type +
                    " \noid=" + oid +
                    " \nname=" + name +
                    " \noidIcon=" + oidIcon +
                    " \nchannelId=" + channelId +
                    " \nlinkValue=" + linkValue
        )

        val guestContext = launchIntent.getSerializableExtra("guestContext") as? GuestContext
        val fromFloatBall = launchIntent.getBooleanExtra("fromFloatBall", false)
        // Called before the when, so it runs whichever branch is taken.
        val guideMessage = Models.userModel.popGuideMessage()
        // Branches are checked in order and only the first match runs: notification types 1 to 7
        // first, then the float-ball return, guide messages, guest context, and finally
        // auto-matching.
        when {
            // String?.equals returns false for a null type here, so intents without a type fall
            // through to the later branches.
            type.equals("1", ignoreCase = false) -> {
                val intent = Intent(this, AgreementActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                linkValue.let {
                    intent.putExtra("AgreementUrl", linkValue)
                    intent.putExtra("ActivityTitle", title)
                }
                startActivity(intent)
            }

            type.equals("2", ignoreCase = false) -> {
                AppNavigator.joinRoom(this, channelId.toString())
            }

            type.equals("3", ignoreCase = false) -> {
                // toString() on a null extra gives the text "null".
                ChatLauncher.openChat(
                    this, oid.toString(), name.toString(), oidIcon.toString(),
                    "", "", "", "", false
                )
            }

            type.equals("4", ignoreCase = false) -> startActivity(Intent(this, FamilyActivity::class.java))
            type.equals("5", ignoreCase = false) -> XBBaseDialogFragment.showAllowingStateLoss(
                MyInteractionDialogFragment(),
                supportFragmentManager,
                MyInteractionDialogFragment::class.java.name
            )
            type.equals("6", ignoreCase = false) -> startActivity(
                Intent(
                    this,
                    FamilyMessageListActivity::class.java
                )
            )

            type.equals("7", ignoreCase = false) -> startActivity(
                Intent(
                    this,
                    UserDetailActivityNew::class.java
                ).apply {
                    putExtra("user_id", oid.toString())
                    putExtra("appoint_page", 0)
                })

            fromFloatBall && Models.channelModel.currentChannel != null -> {
                AppNavigator.refreshJoinRoom(this)
            }

            // A guide message applies only when no type branch and no float-ball return matched.
            guideMessage?.type == UserModel.GuideMessage.Type.GuideToWebPage -> {
                AppNavigator.openAgreement(
                    this,
                    guideMessage.pageTitle ?: "",
                    guideMessage.pageUrl ?: ""
                )
            }

            guideMessage?.type == UserModel.GuideMessage.Type.GuideToChannel -> {
                AppNavigator.joinRoom(this, guideMessage.channelId!!)
            }

            // Guiding to home keeps the user where they are
            guideMessage?.type == UserModel.GuideMessage.Type.GuideToHome -> {
            }

            guestContext?.context == ChannelAction.CREATE_CHANNEL -> {
                // Guests asking to create a channel are ignored here.
                if (Models.userModel.loginMethod != UserModel.LoginMethod.Guest) {
                    AppNavigator.openJoinRoom(this, null, null, null)
                }
            }

            guestContext?.inChannelId != null -> {
                AppNavigator.joinRoom(this, guestContext.inChannelId)
            }

            // A fresh start takes this branch even when a channel exists; the inner null check
            // then prevents matching.
            Models.channelModel.currentChannel == null || checkGuide -> {
                // Waits until the main queue is idle, then another 100 ms, so matching starts
                // after startup work settles.
                Looper.myQueue().addIdleHandler {
                    binding.pager.postDelayed({
                        // Checked again because the user may have joined a channel during the
                        // wait.
                        if (Models.channelModel.currentChannel == null) {
                            Models.userModel.matchChannel(
                                null,
                                onSuccess = { topSnackBarDispatcher.enqueue(it) }
                            )
                        }
                    }, 100)
                    // Returning false removes the idle handler after one run.
                    false
                }
            }
        }
    }

    fun showMatchDialog(menuId: Int, channelId: String?) {
        MatchChannelDialogFragment().apply {
            arguments = Bundle().apply {
                // The given channel is excluded from matching; null excludes nothing.
                putString("EXCLUDE_CHANNEL_ID", channelId)
                putInt("MENU_ID", menuId)
            }
        }.show(supportFragmentManager, "MatchChannelDialogFragment")
    }

    /**
     * Guests get the login dialog; everyone else runs [action] directly.
     */
    fun requireLogin(action: () -> Unit) {
        if (Models.userModel.loginMethod == UserModel.LoginMethod.Guest) {
            val guestContext =
                GuestContext(action = null, beingInChannelId = Models.channelModel.currentChannel?.channelId)
            val loginDialog = LoginDialog().apply {
                arguments = bundleOf("guestContext" to guestContext)
            }
            // commitAllowingStateLoss lets the dialog be added even after state is saved, at the
            // cost of losing it if the activity is later restored.
            supportFragmentManager.beginTransaction()
                .add(loginDialog, "LoginDialog")
                .commitAllowingStateLoss()
        } else {
            action()
        }
    }

    /**
     * 离开房间弹窗
     */
    fun showLeaveRoomDialog(menuId: Int) {
        //如果在房间里，直接弹窗，如果没有，直接出去匹配
        if (Models.channelModel.currentChannel != null) {
            // Captured before the dialog opens, so the exit targets the channel shown at that
            // moment.
            val channelId = Models.channelModel.currentChannel?.channelId
            val messageDialog = SelectDialog(this, 14, false)
            messageDialog.content = resources.getString(R.string.boba_logout_room_new_room)
            val cancelText = resources.getString(R.string.cancel)
            messageDialog.leftButtonBackground = null
            messageDialog.leftButtonTextColor = null
            messageDialog.leftButtonText = cancelText
            val exitText = resources.getString(R.string.boba_exit_and_match)
            messageDialog.rightButtonBackground = null
            messageDialog.rightButtonTextColor = null
            messageDialog.rightButtonText = exitText
            messageDialog.rightIconResource = null
            // The exit runs on IO while the match dialog opens at once, without waiting for the
            // exit to finish.
            messageDialog.rightAction = {
                lifecycleScope.launch(Dispatchers.IO) {
                    Models.userModel.exitChannel(channelId)
                }
                showMatchDialog(menuId, null)
            }
            messageDialog.show()
        } else {
            showMatchDialog(menuId, null)
        }
    }
}
