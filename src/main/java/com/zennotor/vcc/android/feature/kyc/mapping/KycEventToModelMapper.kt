/*
 * Turns know-your-customer events into the screen models the feature displays. mapToModel is the
 * only public entry point. It sends run-step events to a per-step mapper, and each mapper first
 * deserializes the step's serialized JSON with the injected Gson into a step-specific definition
 * class. Completed steps and process completion resolve to fixed models. Any step type, sub-step
 * or hologram index the code does not handle becomes KycIdleModel instead of throwing, so callers
 * always receive a model.
 */
package com.zennotor.vcc.android.feature.kyc.mapping

import android.util.Base64
import com.google.gson.Gson
import com.zennotor.util.StringUtils
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent
import com.zennotor.vcc.android.feature.kyc.local.IdHubInitData
import com.zennotor.vcc.android.feature.kyc.local.KycAgreementsModel
import com.zennotor.vcc.android.feature.kyc.local.KycClientDataEntry
import com.zennotor.vcc.android.feature.kyc.local.KycConfirmDataModel
import com.zennotor.vcc.android.feature.kyc.local.KycEmptyHintActionModel
import com.zennotor.vcc.android.feature.kyc.local.KycHintActionModel
import com.zennotor.vcc.android.feature.kyc.local.KycHologramModel
import com.zennotor.vcc.android.feature.kyc.local.KycHologramSwayType
import com.zennotor.vcc.android.feature.kyc.local.KycHologramsCompletedModel
import com.zennotor.vcc.android.feature.kyc.local.KycIdHubModel
import com.zennotor.vcc.android.feature.kyc.local.KycIdleModel
import com.zennotor.vcc.android.feature.kyc.local.KycModel
import com.zennotor.vcc.android.feature.kyc.local.KycSummaryModel
import com.zennotor.vcc.android.feature.kyc.local.KycTakePhotoModel
import com.zennotor.vcc.android.rest.AgreementStepDefinition
import com.zennotor.vcc.android.rest.ChecklistStepDefinition
import com.zennotor.vcc.android.rest.ConfirmDataStepDefinition
import com.zennotor.vcc.android.rest.CustomStepDefinitionBase
import com.zennotor.vcc.android.rest.ExternalFormStepDefinition
import com.zennotor.vcc.android.rest.HologramSubStepDefnition
import com.zennotor.vcc.android.rest.IdentificationByIdHubStepDefinition
import com.zennotor.vcc.android.rest.IdentificationStepDefinition
import com.zennotor.vcc.android.rest.InstructionStepDefinition
import com.zennotor.vcc.android.rest.KnowYourCustomerCompleteStepInfo
import com.zennotor.vcc.android.rest.KnowYourCustomerStep
import com.zennotor.vcc.android.rest.KnowYourCustomerSubStep
import com.zennotor.vcc.android.rest.LivenessCheckStepDefinition
import com.zennotor.vcc.android.rest.LoadPhotoStepDefinition
import com.zennotor.vcc.android.rest.StepButton
import com.zennotor.vcc.android.rest.SummaryStepDefinition
import com.zennotor.vcc.android.rest.TakePhotoRealizationSubStepDefinition
import com.zennotor.vcc.android.rest.VerificationStepDefinition
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * Held as one injected instance. Its only state is the Gson it reads, so the same mapper can serve
 * every event.
 */
@Singleton
class KycEventToModelMapper @Inject constructor(@Named("gson_default") private val gson: Gson) {

    companion object {
        /**
         * Both constants are matched against StepButton.action without regard to case, so "next"
         * or "NEXT" from the server also match.
         */
        const val TERM_BTN_TYPE_NEXT = "Next"
        const val TERM_BTM_TYPE_CANCEL = "Cancel"
        /**
         * Any customer-data value containing this suffix is passed to
         * StringUtils.removeTimePartFromIsoDate; for example "1990-05-12T00:00:00.000" qualifies,
         * while a value with a different time part does not.
         */
        const val UNUSED_DATE_FORMAT = "T00:00:00.000"
    }

    /**
     * Returns the content of the first button whose action matches, or null when nothing matches
     * or the array is empty; callers decide the fallback.
     */
    private fun findButtonContentForAction(buttons: Array<StepButton>, action: String): String? {
        return buttons.firstOrNull {
            it.action.equals(action, ignoreCase = true)
        }?.content
    }


    fun mapToModel(event: KnowYourCustomerEvent): KycModel {
        // This when has no else branch, so the compiler requires it to stay exhaustive and a new
        // event subtype must get its own branch here.
        return when (event) {
            is KnowYourCustomerEvent.KnowYourCustomerRunStep -> mapRunStepEvent(event)
            is KnowYourCustomerEvent.KnowYourCustomerCompleteStep -> mapCompleteStepEvent(event)
            is KnowYourCustomerEvent.KnowYourCustomerCompleteProcess -> KycIdleModel
        }
    }

    private fun mapCompleteStepEvent(event: KnowYourCustomerEvent.KnowYourCustomerCompleteStep): KycModel {
        // Only a finished Holograms step produces a distinct model; every other completed step
        // clears the screen to idle.
        return when (event.callbackDTO.stepType) {
            KnowYourCustomerStep.Holograms -> KycHologramsCompletedModel
            else -> KycIdleModel
        }
    }

    private fun mapRunStepEvent(event: KnowYourCustomerEvent.KnowYourCustomerRunStep): KycModel {
        // Step types not listed, including any added to KnowYourCustomerStep later, fall through
        // to idle rather than failing.
        return when (event.callbackDTO.stepType) {
            KnowYourCustomerStep.Holograms -> mapHolograms(event.callbackDTO)
            KnowYourCustomerStep.Agreement -> mapAgreement(event.callbackDTO)
            KnowYourCustomerStep.ConfirmData -> mapConfirmData(event.callbackDTO)
            KnowYourCustomerStep.Summary -> mapSummary(event.callbackDTO)
            KnowYourCustomerStep.TakePhoto -> mapTakePhoto(event.callbackDTO)
            // These seven step types show only a client hint, so they share one generic mapper
            // that differs just by the definition class used for parsing.
            KnowYourCustomerStep.Instruction -> mapToHintActionModel<InstructionStepDefinition>(event.callbackDTO)
            KnowYourCustomerStep.LivenessCheck -> mapToHintActionModel<LivenessCheckStepDefinition>(event.callbackDTO)
            KnowYourCustomerStep.Verification -> mapToHintActionModel<VerificationStepDefinition>(event.callbackDTO)
            KnowYourCustomerStep.LoadPhoto -> mapToHintActionModel<LoadPhotoStepDefinition>(event.callbackDTO)
            KnowYourCustomerStep.Identification -> mapToHintActionModel<IdentificationStepDefinition>(event.callbackDTO)
            KnowYourCustomerStep.Checklist -> mapToHintActionModel<ChecklistStepDefinition>(event.callbackDTO)
            KnowYourCustomerStep.ExternalForm -> mapToHintActionModel<ExternalFormStepDefinition>(event.callbackDTO)
            KnowYourCustomerStep.IdentificationByIdHub -> mapIdHubIdentification(event.callbackDTO)
            else -> KycIdleModel
        }
    }

    private fun mapAgreement(info: KnowYourCustomerCompleteStepInfo): KycModel {
        val stepDef =
            gson.fromJson(info.stepDataSerialized, AgreementStepDefinition::class.java)

        // acceptButtonEnabled starts true only when no agreement is marked required; with an empty
        // agreement list, none() returns true, so the button starts enabled.
        return KycAgreementsModel(
            title = stepDef.title,
            subTitle = stepDef.subtitle,
            acceptButtonEnabled = stepDef.agreements.none { it.isRequired },
            acceptButtonLabel = findButtonContentForAction(
                stepDef.buttons,
                TERM_BTN_TYPE_NEXT
            ),
            cancelButtonLabel = findButtonContentForAction(
                stepDef.buttons,
                TERM_BTM_TYPE_CANCEL
            ),
            agreements = stepDef.agreements.toList(),
            checkAllCaps = stepDef.checkAllText
        )
    }

    private fun mapConfirmData(info: KnowYourCustomerCompleteStepInfo): KycModel {
        val stepDef =
            gson.fromJson(info.stepDataSerialized, ConfirmDataStepDefinition::class.java)
        // customerDataOrder sets both the order and the subset of entries shown. With order [A, B,
        // C] and data {A: x, C: y}, the entries are A then C, and data keys missing from the order
        // are dropped.
        val availableKeys = stepDef.customerData.keys
        val supportedKeys = stepDef.customerDataOrder
            .filter { availableKeys.contains(it) }

        // A key repeated in customerDataOrder passes the filter each time, so it produces repeated
        // entries.
        val items = ArrayList<KycClientDataEntry>(supportedKeys.count())
        for (key in supportedKeys) {
            var value = stepDef.customerData[key]
            // The key is known to exist here, so null can only come from a JSON null value in the
            // map.
            if (value == null) {
                Timber.d("value for key: $key not found, using empty string")
                value = ""
            }
            if (value.contains(UNUSED_DATE_FORMAT)) {
                value = StringUtils.removeTimePartFromIsoDate(value)
            }

            // A missing translation is not an error: the raw key becomes the entry title further
            // down.
            val translatedKey = stepDef.customerDataTextResources[key]
            if (translatedKey == null) {
                Timber.d("translated key for $key not found, using default")
            }

            // Boolean flags are shown to the user as "no" / "yes" in Ukrainian
            when (key) {
                "IsFromUsa", "IsPublicPerson" -> {
                    // Only the exact lowercase strings "false" and "true" are replaced; "True" or
                    // an empty value is shown unchanged.
                    if (value == "false") {
                        value = "ні"
                    } else if (value == "true") {
                        value = "так"
                    }
                }
            }

            val entry = KycClientDataEntry(
                title = translatedKey ?: key,
                value = value
            )
            items.add(entry)
        }


        return KycConfirmDataModel(
            title = stepDef.customerDataTitle,
            subTitle = stepDef.subtitle,
            clientData = items,
            acceptButtonLabel = findButtonContentForAction(
                stepDef.buttons,
                TERM_BTN_TYPE_NEXT
            ),
            cancelButtonLabel = findButtonContentForAction(
                stepDef.buttons,
                TERM_BTM_TYPE_CANCEL
            )
        )
    }

    private fun mapHolograms(info: KnowYourCustomerCompleteStepInfo): KycModel {
        val stepDef =
            gson.fromJson(info.stepDataSerialized, HologramSubStepDefnition::class.java)
        // Index 0 maps to vertical sway and 1 to horizontal. Any other index returns idle straight
        // out of the when, so no hologram model is built.
        val swayType = when (stepDef.index) {
            0L -> KycHologramSwayType.Vertical
            1L -> KycHologramSwayType.Horizontal
            else -> {
                Timber.w("Unsupported hologram for index: ${stepDef.index}")
                return KycIdleModel
            }
        }
        return KycHologramModel(
            title = stepDef.title,
            type = swayType
        )
    }

    private fun mapIdHubIdentification(info: KnowYourCustomerCompleteStepInfo): KycModel {
        val stepDef = gson.fromJson(
            info.stepDataSerialized,
            IdentificationByIdHubStepDefinition::class.java
        )

        // The init data is serialized with the same injected Gson, so its field names follow that
        // instance's naming settings.
        val gsonMapForIdHubComponent = IdHubInitData(
            WebComponentUrl = stepDef.webComponentUrl,
            ProposalId = "PLACEHOLDER_PROPOSAL_ID",
            WebComponentConfigUrl = stepDef.webComponentConfigUrl,
            WebComponentAccessToken = stepDef.webComponentAccessToken,
            WebComponentClientId = stepDef.webComponentClientId
        )

        val gsonForIdHubComponent = gson.toJson(gsonMapForIdHubComponent)
        Timber.d("Created IdHub init data with real access token")

        // The wrapper arrives as Base64. Decoded bytes become a String through Kotlin's UTF-8
        // default. Malformed input makes Base64.decode throw, and the model then carries a fixed
        // marker string instead of a URL.
        val webComponentUrl = try {
            String(
                Base64.decode(stepDef.webComponentWrapper, Base64.DEFAULT)
            )
        } catch (t: Exception) {
            Timber.e(t, "IdHub webComponentWrapper is corrupted")
            "idHubComponentUrlIsCorrupted"
        }

        return KycIdHubModel(gsonForIdHubComponent, webComponentUrl)
    }

    private fun mapSummary(info: KnowYourCustomerCompleteStepInfo): KycModel {
        val stepDef = gson.fromJson(info.stepDataSerialized, SummaryStepDefinition::class.java)
        // The button title tries the "Next" button first, then the first button in the list, then
        // an empty string, so a summary with no buttons still gets a non-null title.
        return KycSummaryModel(
            title = stepDef.detailTitle,
            content = stepDef.detailContent,
            buttonTitle = findButtonContentForAction(
                stepDef.buttons,
                TERM_BTN_TYPE_NEXT
            )
                ?: stepDef.buttons.firstOrNull()?.content
                ?: ""
        )
    }

    private fun mapTakePhoto(info: KnowYourCustomerCompleteStepInfo): KycModel {
        val stepDef = gson.fromJson(
            info.stepDataSerialized,
            TakePhotoRealizationSubStepDefinition::class.java
        )

        // Only the Realization sub-step can be shown as a photo screen; other sub-steps are logged
        // and return idle.
        when (stepDef.subStep) {
            KnowYourCustomerSubStep.Realization -> return KycTakePhotoModel(
                hintTitle = stepDef.title,
                hintTimeout = stepDef.timeoutInSeconds.toInt(),
                borderType = stepDef.borderType,
                photoType = stepDef.photoType
            )
            else -> {
                Timber.w("Not supported kyc TakePhoto SubStep: ${stepDef.subStep}")
                return KycIdleModel
            }
        }

    }

    /**
     * The function is inline with a reified T, so T::class.java is available at runtime to pick
     * the Gson target class. The result is typed as the base class so that assistClientHint can be
     * read from any of them.
     */
    private inline fun <reified T : CustomStepDefinitionBase> mapToHintActionModel(info: KnowYourCustomerCompleteStepInfo): KycModel {
        val stepDef: CustomStepDefinitionBase = gson.fromJson(info.stepDataSerialized, T::class.java)
        return stepDef.assistClientHint.let {
            // A null, empty or whitespace-only hint all map to the empty hint model; only text
            // with visible characters produces KycHintActionModel.
            if (it == null || it.isBlank()) {
                KycEmptyHintActionModel
            } else {
                KycHintActionModel(it)
            }
        }
    }

}
