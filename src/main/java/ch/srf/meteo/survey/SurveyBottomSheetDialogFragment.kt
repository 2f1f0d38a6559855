/*
 * Shows a non-cancelable bottom sheet that presents a Survey passed in through the fragment
 * arguments. Creating the view marks the survey as shown in SurveyManager, which makes
 * shouldShowSurvey false for that survey id from then on. The start button opens the survey URL in
 * an external viewer and closes the sheet. The close icon only dismisses it. If the survey or its
 * URL is missing, the sheet closes without being marked.
 */
package ch.srf.meteo.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ch.srf.meteo.App
import ch.srf.meteo.R
import ch.srf.meteo.data.Survey
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class SurveyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var surveyManager: SurveyManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so surveyManager is set before onViewCreated reads it.
        App.getAppComponent()!!.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_survey_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside taps cannot close the sheet, so only the two buttons below can.
        isCancelable = false
        val survey = arguments?.getSerializable(ARG_SURVEY) as? Survey
        // A null survey, or one without a full URL, is dismissed without being recorded as shown.
        if (survey?.getFullSurveyUrl() == null) {
            dismiss()
        } else with(survey) {
            surveyManager.markSurveyAsShown()
            view.requireViewById<TextView>(R.id.surveyTitleTv).text = title
            view.requireViewById<TextView>(R.id.surveyTextTv).text = text
            val btnStart = view.requireViewById<Button>(R.id.surveyStartBt)
            btnStart.text = buttonText
            btnStart.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, getFullSurveyUrl()))
                // The launched activity can make the host save its state, and a plain dismiss()
                // would then throw.
                dismissAllowingStateLoss()
            }
            view.requireViewById<ImageView>(R.id.surveyCloseBt).setOnClickListener { dismiss() }
        }
    }

    companion object {
        // Argument key for passing the Survey object to the fragment.
        private const val ARG_SURVEY = "ch.srf.meteo.ARG_SURVEY"

        @JvmStatic
        fun newInstance(survey: Survey) = SurveyBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SURVEY, survey)
            }
        }
    }
}
