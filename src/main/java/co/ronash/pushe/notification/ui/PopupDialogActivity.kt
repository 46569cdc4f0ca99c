/*
 * Shows the dialog of a notification's dialog action. Both the action and the message arrive as
 * JSON intent extras, and Moshi reads them back once the notification component has injected this
 * activity. Each button press first sends the typed inputs, then runs that button's action on the
 * I/O scheduler, then closes. Without the component or either extra, the activity closes at once.
 */
package co.ronash.pushe.notification.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.PusheSchedulers
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.internal.scheduleIo
import co.ronash.pushe.internal.scheduleUi
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.notification.actions.ActionContextFactory
import co.ronash.pushe.notification.actions.DialogAction
import co.ronash.pushe.notification.media.ImageDownloader
import co.ronash.pushe.notification.messages.downstream.NotificationButton
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.notification.messages.downstream.createNotificationMessageAdapter
import co.ronash.pushe.notification.messages.upstream.UserInputDataMessage
import co.ronash.pushe.notification.visitor.NotificationComponent
import co.ronash.pushe.utils.log.NoLog
import ir.dalviro.successtools.R

/**
 * The dialog of a notification's dialog action: title, content, icon, a text field per input
 * and up to two buttons, each running its own action. The inputs go upstream when a button is
 * pressed.
 */
internal class PopupDialogActivity : Activity() {
    lateinit var moshi: MoshiProvider
    lateinit var context: Context
    lateinit var actionContextFactory: ActionContextFactory
    lateinit var postOffice: PostOffice
    lateinit var imageDownloader: ImageDownloader

    /**
     * Holds one field per input name. A repeated name adds two fields to the layout, but only the
     * later one stays here and is sent.
     */
    private val inputFields = mutableMapOf<String, EditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ServiceLocator.get(NotificationComponent::class.java)
        // moshi is a lateinit filled only by inject, so both parses run only when the component
        // exists. Otherwise reading moshi would throw.
        val dialogAction = component?.let {
            it.inject(this)
            intent.getStringExtra("data_action")?.let { json -> moshi.adapter(DialogAction::class.java).fromJson(json) }
        }
        val message = intent.getStringExtra("data_notification")?.let {
            component?.let { _ -> NotificationMessage.createNotificationMessageAdapter(moshi.moshi).fromJson(it) }
        }
        // Covers a missing component, a missing extra and JSON that parses to null alike.
        if (dialogAction == null || message == null) {
            NoLog.withTags("Notification").error("Dialog activity started without its dialog")
            finish()
            return
        }
        setContentView(R.layout.pushe_dialog)
        findViewById<TextView>(R.id.pusheDialogTitleTv)!!.text = dialogAction.title
        findViewById<TextView>(R.id.pusheDialogContentTv)!!.text = dialogAction.content
        showIcon(dialogAction.icon)

        val inputsLayout = findViewById<LinearLayout>(R.id.pushe_ll2)!!
        dialogAction.inputs.forEach { name ->
            val field = EditText(this).apply { hint = name }
            inputsLayout.addView(field)
            inputFields[name] = field
        }

        // Buttons are ordered by their order value, and only the first two are used. With zero
        // buttons both views stay as they are in the layout and only send inputs and close. With
        // one button the cancel view is hidden, and with three or more the rest are ignored.
        val buttons = dialogAction.buttons.sortedBy { it.order }
        setUpButton(findViewById<Button>(R.id.pusheDialogOkBtn)!!, buttons.getOrNull(0), message, true)
        setUpButton(findViewById<Button>(R.id.pusheDialogCancelBtn)!!, buttons.getOrNull(1), message, buttons.isEmpty())
    }

    private fun showIcon(icon: String?) {
        val iconView = findViewById<ImageView>(R.id.pusheDialogIV)!!
        if (icon.isNullOrBlank()) {
            iconView.visibility = View.GONE
            return
        }
        // The download runs off the UI thread, and only the finished bitmap is posted back. On
        // failure the view keeps whatever the layout gives it.
        scheduleIo {
            try {
                val bitmap = imageDownloader.downloadImage(icon)
                scheduleUi { iconView.setImageBitmap(bitmap) }
            } catch (ex: Exception) {
                NoLog.withTags("Notification").warn("Unable to download dialog icon", ex)
            }
        }
    }

    private fun setUpButton(view: Button, button: NotificationButton?, message: NotificationMessage, shownWithoutButton: Boolean) {
        // A missing button hides its view unless the dialog has no buttons at all. In that case
        // the view keeps the layout's text and just closes the dialog.
        if (button == null && !shownWithoutButton) {
            view.visibility = View.GONE
            return
        }
        button?.content?.let { view.text = it }
        // Inputs are sent before the action starts and the activity finishes without waiting for
        // it. Action errors are only logged.
        view.setOnClickListener {
            sendInputs(message)
            button?.action?.executeAsync(actionContextFactory.createActionContext(message))
                    ?.subscribeOn(PusheSchedulers.io)
                    ?.subscribe({}, { NoLog.withTags("Notification").error("Dialog button action failed", it) })
            finish()
        }
    }

    private fun sendInputs(message: NotificationMessage) {
        // Nothing goes upstream when the dialog has no inputs. Otherwise each input name is sent
        // with its field's current text, possibly empty.
        if (inputFields.isEmpty()) return
        postOffice.send(UserInputDataMessage(message.messageId, inputFields.mapValues { it.value.text.toString() }))
    }
}
