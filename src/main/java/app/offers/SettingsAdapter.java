/*
 * Builds a settings screen from a mixed list of objects, turning each element's runtime type into
 * one of five row kinds: profile header, card section title, card entry, error row and footer.
 * getItemViewType maps the type to a number, onCreateViewHolder inflates the matching data-binding
 * layout, and onBindViewHolder fills it according to the holder class it receives. The footer
 * binding is kept in a field when the footer is created and is then reused by binding, visibility
 * updates and click wiring, so a footer row must be created before it is bound. Every tap is
 * forwarded to the SettingsActionListener given at construction.
 */
package app.offers;

import app.dashboard.ProfileSettingsViewModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.SettingsCardErrorBinding;
import com.renvetro.mobile.pt3.databinding.SettingsCardHeaderBinding;
import com.renvetro.mobile.pt3.databinding.SettingsCardItemsBinding;
import com.renvetro.mobile.pt3.databinding.SettingsFooterBinding;
import com.renvetro.mobile.pt3.databinding.SettingsProfileHeaderBinding;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to resolve card images and passed to the view model's fingerprint check.
     */
    Context context;
    /**
     * The element type decides the row: Integer, String, SettingsCardModel, LoginResponse or
     * Boolean, as mapped in getItemViewType.
     */
    private List<Object> items;
    /**
     * Set only when a footer row is created, so it always refers to the most recently inflated
     * footer, and the footer helpers read it.
     */
    SettingsFooterBinding footerBinding;
    /**
     * Supplies enrolment flags, content text and profile data, and is also handed to most bound
     * layouts.
     */
    ProfileSettingsViewModel viewModel;
    private SettingsActionListener listener;
    /**
     * Static, so every adapter shares it, and nothing in this class changes it, so the
     * declarations row is shown whenever visibility is updated.
     */
    private static boolean showInvestmentDeclarations = true;

    /**
     * Receives every tap from this adapter, and only card entries pass a position because the
     * other targets are fixed rows in the header or footer.
     */
    public interface SettingsActionListener {
        void onCardItemClick(int position);

        void onEmploymentInfoClick();

        void onOffersClick();

        void onOverseasUsageClick();

        void onResetPinClick();

        void onAccountReactivationClick();

        void onAccountLinkageClick();

        void onPaymentsPayeesClick();

        void onManageMobileTokenClick();

        void onGenMobileTokenClick();

        void onFingerprintClick();

        void onAlertsNotificationClick();

        void onAppDiagnosticsClick();

        void onInvestmentProfileClick();

        void onInvestmentKnowledgeClick();

        void onKnowledgeAssessmentClick();

        void onOpenType2Click();

        void onOpenType3Click();

        void onViewType2Click();

        void onRebindType1Click();

        void onUpdateRiskProfileClick();

        void onDigitalSignatureClick();
    }

    /**
     * The list is kept as given, not copied, so later changes to the caller's list must be
     * followed by a RecyclerView notify call.
     */
    public SettingsAdapter(Context context, ProfileSettingsViewModel viewModel, List<Object> items, SettingsActionListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.viewModel = viewModel;
    }


    /**
     * Parses a day/month/year value with a 12-hour time and AM/PM marker, then reformats it with
     * an abbreviated month name and the same time. Both formats use the device's default locale,
     * so month names and the marker follow it. If parsing fails, the dot-stripped text is
     * returned, and a null input throws inside the try and comes back as null.
     */
    private String formatLastLogin(String lastLogin) {
        try {
            lastLogin = lastLogin.replace(".", "");
            SimpleDateFormat simpleDateFormatTemp = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            Date tempDate = simpleDateFormatTemp.parse(lastLogin);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            lastLogin = sdf.format(tempDate);
        } catch (Exception ignored) {
        }
        return lastLogin;
    }

    /* Settings View Clicks */
    private void bindSettingsClicks() {
        // Each footer row forwards its tap to the listener method of the same topic, and since
        // this runs on every footer bind the previous handlers are simply replaced.
        footerBinding.LayoutSettingsActivationOverseasUsage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOverseasUsageClick();
            }
        });
        footerBinding.LayoutSettingsResetPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResetPinClick();
            }
        });
        footerBinding.LayoutSettingsAccountLinkage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccountLinkageClick();
            }
        });

        footerBinding.LayoutSettingsPaymentsPayees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPaymentsPayeesClick();
            }
        });

        footerBinding.LayoutGenMobileToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGenMobileTokenClick();
            }
        });

        footerBinding.LayoutSettingsManageMobileToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onManageMobileTokenClick();
            }
        });

        footerBinding.LayoutSettingsFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFingerprintClick();
            }
        });

        footerBinding.LayoutSettingsAlertsNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertsNotificationClick();
            }
        });

        footerBinding.LayoutSettingsAppDiagnostics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAppDiagnosticsClick();
            }
        });

        footerBinding.LayoutSettingsAccountReactivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccountReactivationClick();
            }
        });

        footerBinding.LayoutSettingsInvestmentProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInvestmentProfileClick();
            }
        });

        footerBinding.LayoutSettingsInvestmentknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInvestmentKnowledgeClick();
            }
        });

        footerBinding.LayoutSettingsKnowledgeAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKnowledgeAssessmentClick();
            }
        });

        footerBinding.LayoutSettingsOpenType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpenType2Click();
            }
        });

        footerBinding.LayoutSettingsOpenType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpenType3Click();
            }
        });

        footerBinding.LayoutSettingsViewType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewType2Click();
            }
        });

        footerBinding.LayoutSettingsRebindType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRebindType1Click();
            }
        });

        footerBinding.LayoutSettingsUpdateRiskProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdateRiskProfileClick();
            }
        });

        footerBinding.LayoutDigitaleSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDigitalSignatureClick();
            }
        });
    }

    /* Profile Header clicks */
    private void bindProfileClicks(RecyclerView.ViewHolder holder) {
        // Only the employment and offers rows of the header take clicks, and the cast requires a
        // ProfileHeaderHolder.
        ProfileHeaderHolder profileHeaderHolder = (ProfileHeaderHolder) holder;
        profileHeaderHolder.employmentInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmploymentInfoClick();
            }
        });
        profileHeaderHolder.offersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOffersClick();
            }
        });
    }

    /* Settings visibility */
    private void updateVisibility() {

        // Each optional footer row is shown or hidden again on every bind, so a reused footer
        // reflects the view model's current flags.
        if (viewModel.isObnezaEnrolled()) {
            footerBinding.LayoutGenMobileToken.setVisibility(View.VISIBLE);
        } else {
            footerBinding.LayoutGenMobileToken.setVisibility(View.GONE);
        }

        if (showInvestmentDeclarations) {
            footerBinding.LayoutSettingsInvestmentDeclarations.setVisibility(View.VISIBLE);
        } else {
            footerBinding.LayoutSettingsInvestmentDeclarations.setVisibility(View.GONE);
        }

        // The fingerprint row depends on the view model's check, which is given this adapter's
        // Context.
        if (viewModel.isFingerprintEnrolled(context)) {
            footerBinding.LayoutSettingsFingerprint.setVisibility(View.VISIBLE);
        } else {
            footerBinding.LayoutSettingsFingerprint.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Elements of any other type fall through to the base adapter, which returns 0, the same
        // number as a String title.
        Object object = items.get(position);
        if (object instanceof Integer) {
            // An Integer only marks where the profile header goes, and its value is not read.
            return 3;
        } else if (object instanceof String) {
            return 0;
        } else if (object instanceof CMSettingsResponse.SettingsCardModel) {
            return 1;
        } else if (object instanceof LoginResponse) {
            return 2;
        } else if (object instanceof Boolean) {
            // A Boolean only marks the error row, and its value is not read either.
            return 4;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the view type, picks the branch, so each cast of the item below
        // relies on onCreateViewHolder pairing each type with its holder.
        if (holder instanceof CardHeaderHolder) {
            String title = (String) items.get(position);
            ((CardHeaderHolder) holder).bindTitle(title);
        } else if (holder instanceof CardItemHolder) {
            CardItemHolder itemHolder = ((CardItemHolder) holder);
            itemHolder.bindModel((CMSettingsResponse.SettingsCardModel) items.get(position));
            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is the index at the time of this bind.
                    listener.onCardItemClick(position);
                }
            });

            String org = ((CMSettingsResponse.SettingsCardModel) items.get(position)).getOrganization();
            String imageSrc = ((CMSettingsResponse.SettingsCardModel) items.get(position)).getLogo();
            // The image resource id is resolved through UIUtils from the card's organization and
            // logo.
            int cardImageId = UIUtils.getCardViewImage(org, imageSrc, true,
                    "profile", context);
            itemHolder.icon.setImageResource(cardImageId);

            /* If it is a supplementary card */
            if (((CMSettingsResponse.SettingsCardModel) items.get(position)).getCardHolderType()
                    .equalsIgnoreCase("SUPPLEMENTARY")) {
                itemHolder.arrowIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof ErrorHolder) {

        } else if (holder instanceof ProfileHeaderHolder) {
            ProfileHeaderHolder profileHeaderHolder = (ProfileHeaderHolder) holder;
            // Employment info
            try {
                if (viewModel.getProfileAndSettings().hasEmploymentInfo()) {
                    profileHeaderHolder.employeeInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    profileHeaderHolder.employeeInfoLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                profileHeaderHolder.employeeInfoLayout.setVisibility(View.GONE);
            }
            // Settings card
            if (!viewModel.hasAccountTabFour()) {
                profileHeaderHolder.cardSettingsLayout.setVisibility(View.GONE);
            }

            bindProfileClicks(holder);
        } else if (holder instanceof FooterHolder) {
            // This uses the field set in onCreateViewHolder, which is the same binding this holder
            // wraps as long as only one footer has been created.
            footerBinding.setViewModel(viewModel);
            // The label comes from the view model's content map, so a missing page or key throws
            // here.
            String lblLastLogin = viewModel.contentMap.get("Profile_100").get("Txt_Setting_LastLogin").toString();
            String lastLogin = ((LoginResponse) items.get(position)).getWelcomeMessage().getLastLoginDate();
            // The text reads as the label, a space, then the formatted date, or the raw text if it
            // could not be parsed.
            String lastLoginDate = lblLastLogin + " " + formatLastLogin(lastLogin);
            footerBinding.TxtSettingsLastLogin.setText(lastLoginDate);
            updateVisibility();
            bindSettingsClicks();
            ((FooterHolder) holder).bindLogin((LoginResponse) items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The numbers match getItemViewType: 0 title, 1 card, 2 footer, 3 profile header, 4 error.
        switch (viewType) {
            case 0:
                SettingsCardHeaderBinding headerBinding = DataBindingUtil.inflate(inflater,
                        R.layout.settings_card_header, parent, false);
                return new CardHeaderHolder(headerBinding);
            case 1:
                SettingsCardItemsBinding itemsBinding = DataBindingUtil.inflate(inflater,
                        R.layout.settings_card_items, parent, false);
                itemsBinding.setViewModel(viewModel);
                return new CardItemHolder(itemsBinding);
            case 3:
                SettingsProfileHeaderBinding profileHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.settings_profile_header, parent, false);
                profileHeaderBinding.setViewModel(viewModel);
                return new ProfileHeaderHolder(profileHeaderBinding);
            case 2:
                // Stored in the field so later footer binds can reach its views.
                footerBinding = DataBindingUtil.inflate(inflater,
                        R.layout.settings_footer, parent, false);
                return new FooterHolder(footerBinding);
            case 4:
                SettingsCardErrorBinding binding = DataBindingUtil.inflate(inflater,
                        R.layout.settings_card_error, parent, false);
                binding.setViewModel(viewModel);
                return new ErrorHolder(binding);
            default:
                break;
        }
        // An unknown view type yields no holder.
        return null;
    }

    /**
     * Exposes the card image, arrow and clickable container from the generated binding.
     */
    private class CardItemHolder extends RecyclerView.ViewHolder {
        public SettingsCardItemsBinding binding;
        public ImageView icon, arrowIcon;
        public LinearLayout container;

        CardItemHolder(SettingsCardItemsBinding itemsBinding) {
            super(itemsBinding.getRoot());
            binding = itemsBinding;
            icon = binding.LblSettingsCardImage;
            arrowIcon = binding.arrowIcon;
            container = binding.cardItemsLayout;
        }

        /**
         * Data binding fills the rest of the row from the model.
         */
        public void bindModel(CMSettingsResponse.SettingsCardModel model) {
            binding.setCardModel(model);
        }
    }

    private class CardHeaderHolder extends RecyclerView.ViewHolder {
        private com.renvetro.mobile.pt3.databinding.SettingsCardHeaderBinding binding;

        CardHeaderHolder(com.renvetro.mobile.pt3.databinding.SettingsCardHeaderBinding itemsBinding) {
            super(itemsBinding.getRoot());
            binding = itemsBinding;
        }

        void bindTitle(String title) {
            binding.LblSettingsCardCategory.setText(title);
        }
    }

    /**
     * Holds the binding only, because the row has no per-item data.
     */
    private class ErrorHolder extends RecyclerView.ViewHolder {
        private com.renvetro.mobile.pt3.databinding.SettingsCardErrorBinding binding;

        ErrorHolder(com.renvetro.mobile.pt3.databinding.SettingsCardErrorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        private com.renvetro.mobile.pt3.databinding.SettingsFooterBinding binding;

        FooterHolder(com.renvetro.mobile.pt3.databinding.SettingsFooterBinding headerBinding) {
            super(headerBinding.getRoot());
            binding = headerBinding;
        }

        /**
         * Gives the layout the LoginResponse for its own binding expressions, after the adapter
         * has already set the last-login text directly.
         */
        void bindLogin(LoginResponse loginResponse) {
            binding.setLoginResponse(loginResponse);
        }
    }

    /**
     * Keeps the header sections that the adapter shows, hides or makes clickable.
     */
    private class ProfileHeaderHolder extends RecyclerView.ViewHolder {
        private com.renvetro.mobile.pt3.databinding.SettingsProfileHeaderBinding binding;
        public LinearLayout employeeInfoLayout, cardSettingsLayout;
        public RelativeLayout offersLayout, employmentInfoLayout;

        ProfileHeaderHolder(SettingsProfileHeaderBinding headerBinding) {
            super(headerBinding.getRoot());
            this.binding = headerBinding;
            employeeInfoLayout = binding.empInfoLayout;
            cardSettingsLayout = binding.LayoutCardSettings;
            offersLayout = binding.LblSettingsOffersForYou;
            employmentInfoLayout = binding.LblSettingsEmploymentInformation;
        }
    }
}
