package app.login

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 登录结果发布者
 */
val LoginagentCallback: (AccountDetails) -> Unit =
    { agent ->
        LiveEventBus.get<AccountDetails>("facebookLogin").post(agent)
    }
