/*
 * Defines the business feature codes exchanged over the REST layer, each constant tied to a fixed
 * integer. Gson reads and writes a constant by the decimal text in its annotation. Code holding a
 * raw integer goes through valueOf(int) instead, which consults a sparse array filled once when
 * the class initializes. For every constant the annotation text and the constructor argument carry
 * the same number, and both lookups rely on that. The numbering has holes, so not every integer in
 * range resolves.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Codes run from 0 to 196, but 55, 64, 94 and 108 have no constant. For those codes valueOf(int)
 * returns null, and Gson finds no matching annotated name.
 */
public enum BusinessFeature {
    /**
     * Code 0 maps here, so an int left at its default of 0 resolves to SystemDefault rather than
     * to null.
     */
    @SerializedName("0") SystemDefault(0),
    @SerializedName("1") iOsClient(1),
    @SerializedName("2") AndroidClient(2),
    @SerializedName("3") WindowsPhoneClient(3),
    @SerializedName("4") HtmlClient(4),
    @SerializedName("5") SilverlightClient(5),
    @SerializedName("6") Survey(6),
    @SerializedName("7") SurveySaveOnChange(7),
    @SerializedName("8") ImageAds(8),
    @SerializedName("9") BannerAds(9),
    @SerializedName("10") VideoAds(10),
    @SerializedName("11") EmailInvitation(11),
    @SerializedName("12") CustomWaitingTime(12),
    @SerializedName("13") ChannelChangeOnWaiting(13),
    @SerializedName("14") StaticAdOnHold(14),
    @SerializedName("15") LocalRouting(15),
    @SerializedName("16") LocalRoutingGroups(16),
    @SerializedName("17") CicRouting(17),
    @SerializedName("18") LiveDeviceConfiguration(18),
    @SerializedName("19") DirectAgent(19),
    @SerializedName("20") DeploymentSpecific(20),
    @SerializedName("21") ConnectionLimits(21),
    @SerializedName("22") Transfer(22),
    @SerializedName("23") Consultation(23),
    @SerializedName("24") Hold(24),
    @SerializedName("25") Upgrade(25),
    @SerializedName("26") UpgradeInTransfer(26),
    @SerializedName("27") UpgradeToVideo(27),
    @SerializedName("28") FileSending(28),
    @SerializedName("29") LocalFileSending(29),
    @SerializedName("30") AuthenticationDuringConversation(30),
    @SerializedName("31") AuthenticationClientDataPanel(31),
    @SerializedName("32") CustomerAuthentication(32),
    @SerializedName("33") AuthenticationResult(33),
    @SerializedName("34") CustomerAuthenticationInfo(34),
    @SerializedName("35") CustomerVideoSwitch(35),
    @SerializedName("36") CustomerInactivity(36),
    @SerializedName("37") MouseInactivity(37),
    @SerializedName("38") OperationAuthorizationInit(38),
    @SerializedName("39") OperationAuthorizationResult(39),
    @SerializedName("40") ExternalOperationAuthorization(40),
    @SerializedName("41") AuthorizationPanelHideTime(41),
    @SerializedName("42") PredefinedConversationSubject(42),
    @SerializedName("43") RecordingMessage(43),
    @SerializedName("44") OneOnOneMode(44),
    @SerializedName("45") BusinessAvailabilityManagement(45),
    @SerializedName("46") BeforeOutOfWorkingHoursMessage(46),
    @SerializedName("47") DesignatedConsultant(47),
    @SerializedName("48") CustomerBan(48),
    @SerializedName("49") ClientRwd(49),
    @SerializedName("50") RecordingStateManagement(50),
    @SerializedName("51") UndefinedWaitingTime(51),
    @SerializedName("52") EstimatedWaitingTime(52),
    @SerializedName("53") OnlineLegitimation(53),
    @SerializedName("54") CustomerAccessDatabase(54),
    /**
     * Code 55 is skipped, so the constant after 54 is 56.
     */
    @SerializedName("56") Presentation(56),
    @SerializedName("57") ResponseTemplates(57),
    @SerializedName("58") Hyperlinks(58),
    @SerializedName("59") HyperlinkRestriction(59),
    @SerializedName("60") AdvencedParameters(60),
    @SerializedName("61") Avatars(61),
    @SerializedName("62") PartnerSites(62),
    @SerializedName("63") AvatarSelection(63),
    /**
     * No constant uses code 64, so valueOf(64) returns null.
     */
    @SerializedName("65") Cobrowsing(65),
    @SerializedName("66") RecordingMetadataExport(66),
    @SerializedName("67") RecordingStreamExport(67),
    @SerializedName("68") RecordingRemoval(68),
    @SerializedName("69") RecordingExport(69),
    @SerializedName("70") CustomerFileUpload(70),
    @SerializedName("71") CustomerLiteralReplacement(71),
    @SerializedName("72") ConsultantLiteralReplacement(72),
    @SerializedName("73") AudioDeviceMessage(73),
    @SerializedName("74") MobileWindowStateConsultantControl(74),
    @SerializedName("75") SkillBasedRouting(75),
    @SerializedName("76") MultiColoredApplication(76),
    @SerializedName("77") AdvancedCobrowsing(77),
    @SerializedName("78") SimpleOperationAuthorizationInit(78),
    @SerializedName("79") TermsAndConditions(79),
    @SerializedName("80") DeviceCalibrationTestRingtone(80),
    @SerializedName("81") ScheduledMeetings(81),
    @SerializedName("82") ScheduledMeetingsExtended(82),
    @SerializedName("83") TimeZoneManagement(83),
    @SerializedName("84") DocumentSigning(84),
    @SerializedName("85") MakerChecker(85),
    @SerializedName("86") ParameterDateRange(86),
    @SerializedName("87") WaitingDelay(87),
    @SerializedName("88") ConversationViewOpenACW(88),
    @SerializedName("89") IdleScreen(89),
    @SerializedName("90") HideRibbons(90),
    @SerializedName("91") IntegrationFileTransmission(91),
    @SerializedName("92") SystemSpellCheck(92),
    @SerializedName("93") CustomSpellCheck(93),
    /**
     * 93 is followed directly by 95, and 94 is unassigned.
     */
    @SerializedName("95") AskCustomerToEnableMicrophone(95),
    @SerializedName("96") DisableConsultantVideoOnInteractionStart(96),
    @SerializedName("97") RecordingActionLog(97),
    @SerializedName("98") RecordingActionLogExport(98),
    @SerializedName("99") OperationAuthorizationCodeExpiration(99),
    @SerializedName("100") TransferNoteNotMandatory(100),
    @SerializedName("101") CopyPasteBlock(101),
    @SerializedName("102") NumericCallId(102),
    @SerializedName("103") ContinuousChat(103),
    @SerializedName("104") ContinuousChatWeb(104),
    @SerializedName("105") ConversationExport(105),
    @SerializedName("106") AgentInactivityACW(106),
    @SerializedName("107") CustomerUpgrade(107),
    /**
     * 108 is unassigned, so valueOf(108) returns null.
     */
    @SerializedName("109") MobileClient(109),
    @SerializedName("110") InteractionTimer(110),
    @SerializedName("111") CustomerPositionInQueue(111),
    @SerializedName("112") HistoricalReports(112),
    @SerializedName("113") OneOnOneConfiguration(113),
    @SerializedName("114") WebNotifications(114),
    @SerializedName("115") Prompter(115),
    @SerializedName("116") SecuredFileSending(116),
    @SerializedName("117") VTM(117),
    @SerializedName("118") AutoUpdate(118),
    @SerializedName("119") ManagedJobsAdministration(119),
    @SerializedName("120") RecordingRemovalService(120),
    @SerializedName("121") Conference(121),
    @SerializedName("122") AgentRestApiIntegration(122),
    @SerializedName("123") ConfigurationImportExport(123),
    @SerializedName("124") WebApi(124),
    @SerializedName("125") Chatbot(125),
    @SerializedName("126") HyperLinkWithImage(126),
    @SerializedName("127") SpeedbumpForHyperlinks(127),
    @SerializedName("128") HtmlClientTooltips(128),
    @SerializedName("129") AgentStatusInClientApp(129),
    @SerializedName("130") NoWaitingChat(130),
    @SerializedName("131") WhatsAppClient(131),
    @SerializedName("132") HardwareSecurityModule(132),
    @SerializedName("133") ExternalDistributedPlatformExport(133),
    @SerializedName("134") AgentPushNotification(134),
    @SerializedName("135") MultiTenant(135),
    @SerializedName("136") OutboundCalls(136),
    @SerializedName("137") ResumeAnonymousInteraction(137),
    @SerializedName("138") ScheduledMeetingEmailNotification(138),
    @SerializedName("139") UpgradeToPopup(139),
    @SerializedName("140") KnowYourCustomer(140),
    @SerializedName("141") TriggerNotifications(141),
    @SerializedName("142") CrmSimpleIntegration(142),
    @SerializedName("143") DocuSign(143),
    @SerializedName("144") HistoricalConversations(144),
    @SerializedName("145") CustomerNote(145),
    @SerializedName("146") PresentationOfFiles(146),
    @SerializedName("147") ClientScreenSharing(147),
    @SerializedName("148") OutboundCustomerList(148),
    @SerializedName("149") MobileSDK(149),
    @SerializedName("150") SelectiveRecording(150),
    @SerializedName("151") GeoLocation(151),
    @SerializedName("152") ChatTranscriptInAcd(152),
    @SerializedName("153") TransferInAcd(153),
    @SerializedName("154") Permissions(154),
    @SerializedName("155") AgentCalendar(155),
    @SerializedName("156") PDFScreenShare(156),
    @SerializedName("157") HyperlinkDomainRestriction(157),
    @SerializedName("158") CallReason(158),
    @SerializedName("159") CannedMessages(159),
    @SerializedName("160") NotDeliveredMessage(160),
    @SerializedName("161") MyResponseTemplates(161),
    @SerializedName("162") CopyProfile(162),
    @SerializedName("163") MakerCheckerAudit(163),
    @SerializedName("164") EntitlementAssignmentReport(164),
    @SerializedName("165") Chatmode(165),
    @SerializedName("166") NewEngagement(166),
    @SerializedName("167") PrivateMessages(167),
    @SerializedName("168") HistogramDataLogging(168),
    @SerializedName("169") SAMLChatbotForwarding(169),
    @SerializedName("170") DesignerMode(170),
    @SerializedName("171") CustomerListNewLogic(171),
    @SerializedName("172") NotificationSoundChoice(172),
    @SerializedName("173") ToolsetPersonalization(173),
    @SerializedName("174") DataMigration(174),
    @SerializedName("175") AgentDarkMode(175),
    @SerializedName("176") DataPurging(176),
    @SerializedName("177") KafkaExternalDistributedPlatformExport(177),
    @SerializedName("178") SurveyTimeRetention(178),
    @SerializedName("179") SurveySecondLanguage(179),
    @SerializedName("180") ActiveAIChatbotIntegration(180),
    @SerializedName("181") MonitoringInAgentWeb(181),
    @SerializedName("182") AgentWebCustomPersonalMetrics(182),
    @SerializedName("183") AgentWebCIQInfo(183),
    @SerializedName("184") AilleronPrompterAI(184),
    @SerializedName("185") MeetingManagement(185),
    @SerializedName("186") OutboundManagment(186),
    @SerializedName("187") SensitiveMessages(187),
    @SerializedName("188") FireFlyNewFlow(188),
    @SerializedName("189") ClientSystemBlacklist(189),
    @SerializedName("190") HistoricalReportsWeb(190),
    @SerializedName("191") RecordingStorage(191),
    @SerializedName("192") CannedMessagesExtension(192),
    @SerializedName("193") WcagSupport(193),
    @SerializedName("194") NpsSurvey(194),
    @SerializedName("195") AgentWebChannelsAvailability(195),
    /**
     * A new feature goes after this constant, with matching annotation text and constructor value.
     * If a number were reused, the constant declared later would replace the earlier one in the
     * lookup map, and the annotation text would no longer identify a single constant.
     */
    @SerializedName("196") AgentStatusNotification(196);
    /**
     * The numeric code is fixed at construction and serves as the key in the static map.
     */
    private final int value;

    BusinessFeature(int value) {
        this.value = value;
    }

    /**
     * Returns the integer code, for example 22 for Transfer.
     */
    public int getValue() {
        return value;
    }

    /**
     * The map is sized up front to the number of constants. Static initializers run in textual
     * order after the enum constants exist, so this declaration must stay above the static block
     * that fills it, or that block would find the map still null.
     */
    private static SparseArrayCompat<BusinessFeature> map = new SparseArrayCompat<BusinessFeature>(BusinessFeature.values().length);

    static {
        // values() is fully built before any static block runs, so every constant is registered
        // here in declaration order. If two constants shared a code, put would keep the one
        // declared later.
        for (BusinessFeature x : BusinessFeature.values()) {
            map.put(x.getValue(), x);
        }
    }

    /**
     * This overloads the generated valueOf(String), which looks up by constant name and throws
     * IllegalArgumentException when nothing matches. This version takes the numeric code and
     * returns null when the code is absent. For example, valueOf(22) gives Transfer and
     * valueOf(55) gives null, while the String form called with "22" throws, because no constant
     * has that name.
     */
    public static BusinessFeature valueOf(int businessFeature) {
        // SparseArrayCompat.get finds the key by binary search over its sorted keys and yields
        // null for a missing key, so callers must check the result before using it.
        return map.get(businessFeature);
    }
}
