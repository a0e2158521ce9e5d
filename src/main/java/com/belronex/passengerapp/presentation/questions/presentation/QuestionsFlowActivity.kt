package com.belronex.passengerapp.presentation.questions.presentation

import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import questions.QuestionsFlowViewModel
import questions.QuestionsScreen

/**
 * The questions flow: the booking questions (custom fields) the account's configuration asks,
 * opened by the offer's Book (the coordinator's custom fields action) while they are unanswered.
 * Back leaves it without answers, as its Close does.
 */
class QuestionsFlowActivity : BaseActivity<QuestionsFlowViewModel>(QuestionsFlowViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.injectQuestionsFlowActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { QuestionsScreen(viewModel) } })
        onBackPressedDispatcher.addCallback(this) { viewModel.dismiss() }
        if (savedInstanceState == null) viewModel.load()
    }
}
