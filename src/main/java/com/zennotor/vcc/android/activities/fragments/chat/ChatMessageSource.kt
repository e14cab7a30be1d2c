package com.zennotor.vcc.android.activities.fragments.chat

/**
 * Where a chat message comes from, which also decides how the chat shows it.
 */
enum class ChatMessageSource {
    Client,
    ClientAttachment,
    ClientGhost,
    Consultant,
    ConsultantAttachment,
    ConsultantAttachmentDeleted,
    ConsultantDeleted,
    AgentJoined,
    AgentJoinedAfterTransfer,
    AgentLeft,
    AgentOccupancy,
    SystemInformation,
    SystemWarning,
    Disclaimer,
    DateSeparator,
    UnreadMessages,
    RichContent,
    ChatSurvey,
    SurveyInfo,
    Outbound,
    OutOfWorkingHours,
    Holiday,
    AllDay,
    Reconnecting
}
