/*
 * Builds the plan card of the settings screen, with the body picked by kind. Kind 0 passes the
 * content to ViewHelpers.IconButtonRow tagged "settings-plan", and that content is a kind-1 copy
 * holding the same note, state and actions. Kind 1 first emits a row: a weighted column with the
 * plan title and price line, plus a change-plan button. Under the row it adds an optional note, a
 * column of usage meters when counters are loaded, and an error card when countersError is set.
 * Conditional branches each carry their own group key, passed to a0 or q5.d_2.l, even where they
 * emit nothing.
 */
package app.settings2;

import app.chat.AccountCounters;
import app.chat.ServicePlan;
import app.ui.support.ViewHelpers;

import app.compose.p1_2;
import app.compose.r1;
import app.compose.v1_2;
import app.compose.x0;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.x2_2;

import ru.valvitro.recorder.R;

import t2.i0_2;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;

public final class SettingsPlanSection implements oa.q_2 {
    /**
     * 0 selects the wrapper, and any other value selects the content body.
     */
    public final int kind;
    /**
     * Optional text shown under the plan row. When it is null, both the text and the gap before it
     * are left out.
     */
    public final String note;
    public final SettingsUiState.Loaded state;
    public final SettingsActions actions;

    /**
     * The arguments arrive as note, state, actions and kind.
     */
    public SettingsPlanSection(String str, SettingsUiState.Loaded loaded, SettingsActions settingsActions, int i) {
        this.kind = i;
        this.note = str;
        this.state = loaded;
        this.actions = settingsActions;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    k0_2 composer = (k0_2) obj2;
                    int intValue = (Integer) obj3;
                    if (composer.R(intValue & 1, (intValue & 0x11) != 16)) {
                        ViewHelpers.IconButtonRow(null, "settings-plan", n1.k_2.d(2051838201, new SettingsPlanSection(this.note, this.state, this.actions, 1), composer), composer,
                                432);
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
            default:
                {
                    k0_2 composer2 = (k0_2) obj2;
                    int intValue2 = (Integer) obj3;
                    if (composer2.R(intValue2 & 1, (intValue2 & 0x11) != 16)) {
                        // Used both as the row's gap and as the gap before the counters error
                        // card.
                        float spacing = 12;
                        r1 rowPlacement = p1_2.a(b0.l_2.g(spacing), u1.b_2.u, composer2, 54);
                        int compositeKeyHash = Long.hashCode(composer2.T);
                        n1.j currentCompositionLocalMap = composer2.l();
                        u1.n_2 companion = u1.n_2.a;
                        u1.q_2 materialize = u1.a_2.c(composer2, companion);
                        s2.e_2 nodeConstructor = s2.f_2.b;
                        composer2.d0();
                        // A new node is built only while composer.S is set; otherwise m0 reuses
                        // the one already there.
                        if (composer2.S) {
                            composer2.k(nodeConstructor);
                        } else {
                            composer2.m0();
                        }
                        s2.d_2 nodeSetter = s2.f_2.f;
                        d1.r_2.z(composer2, rowPlacement, nodeSetter);
                        s2.d_2 nodeSetter2 = s2.f_2.e;
                        d1.r_2.z(composer2, currentCompositionLocalMap, nodeSetter2);
                        Integer valueOf = compositeKeyHash;
                        s2.d_2 nodeSetter3 = s2.f_2.g;
                        d1.r_2.z(composer2, valueOf, nodeSetter3);
                        s2.c_2 nodeSetterValue = s2.f_2.h;
                        d1.r_2.v(composer2, nodeSetterValue);
                        s2.d_2 nodeSetter4 = s2.f_2.d;
                        d1.r_2.z(composer2, materialize, nodeSetter4);
                        if (!(1.0F > 0.0)) {
                            c0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Weight 1.0 with fill set lets the title and price column take the width
                        // the change-plan button leaves.
                        x0 weightModifier = new x0(1.0F, true);
                        b0.g_2 verticalArrangement = b0.l_2.c;
                        u1.g_2 startAlignment = u1.b_2.x;
                        b0.z_2 rememberPlacement = b0.y_2.a(verticalArrangement, startAlignment, composer2, 0);
                        int compositeKeyHash2 = Long.hashCode(composer2.T);
                        n1.j currentCompositionLocalMap2 = composer2.l();
                        u1.q_2 materialize2 = u1.a_2.c(composer2, weightModifier);
                        composer2.d0();
                        if (composer2.S) {
                            composer2.k(nodeConstructor);
                        } else {
                            composer2.m0();
                        }
                        d1.r_2.z(composer2, rememberPlacement, nodeSetter);
                        d1.r_2.z(composer2, currentCompositionLocalMap2, nodeSetter2);
                        q5.d_2.s(compositeKeyHash2, composer2, nodeSetter3, composer2, nodeSetterValue);
                        d1.r_2.z(composer2, materialize2, nodeSetter4);
                        SettingsUiState.Loaded loaded = this.state;
                        ServicePlan servicePlan = loaded.plan;
                        // Stays null until the counters block, where a null value means there is
                        // no storage limit.
                        String storageLimitText = null;
                        String planName;
                        // planName is null when there is no plan or when the plan's name is null,
                        // and both cases lead to the unknown-title string below.
                        if (servicePlan != null) {
                            planName = servicePlan.name;
                        } else {
                            planName = null;
                        }
                        String title;
                        if (planName == null) {
                            composer2.a0(-913630575);
                            composer2.q(false);
                            title = null;
                        } else {
                            composer2.a0(-913630574);
                            // For example, a plan named Basic gives settings_plan_card_title
                            // formatted with Basic.
                            title = qb.m_2.r(R.string.settings_plan_card_title, new Object[]{planName}, composer2);
                            composer2.q(false);
                        }
                        if (title == null) {
                            // Fallback for a missing plan name, fetched through q5.d_2.l under its
                            // own key.
                            title = q5.d_2.l(composer2, -2107678836, R.string.settings_plan_card_title_unknown, composer2, false);
                        } else {
                            composer2.a0(-2107682401);
                            composer2.q(false);
                        }
                        long sp = yb.l_2.f0(17);
                        long sp2 = yb.l_2.f0(22);
                        // The title uses weight q, whereas the account name uses p. Its colour is
                        // field q of the provider, and its sizes come from f0(17) and f0(22).
                        h3.k_2 fontWeight = h3.k_2.q;
                        x2_2 textColorProvider = d0_2.a;
                        i6_2.b(title, null, ((c0_2) composer2.j(textColorProvider)).q, sp, null, fontWeight, null, 0L, null, null, sp2, 0, false, 0, 0,
                                null, composer2, 1597440, 48, 260010);
                        ServicePlan servicePlan2 = loaded.plan;
                        // The group opened here is closed at the end of the null-plan branch and
                        // of the priced branch alike.
                        composer2.a0(-1877314428);
                        // price line: dash without a plan, corporate label for negative prices
                        String priceText;
                        if (servicePlan2 == null) {
                            composer2.q(false);
                            priceText = "\u2014";
                        } else {
                            int priceRur = servicePlan2.priceRur;
                            // Only negative prices count as corporate. For example, -1 yields the
                            // corporate label, while 0 still goes through the formatted branch and
                            // shows as 0.
                            if (priceRur < 0) {
                                priceText = q5.d_2.l(composer2, 1990112993, R.string.settings_plan_price_corporate, composer2, false);
                            } else {
                                composer2.a0(1990171614);
                                composer2.q(false);
                                String price = qb.m_2.r(R.string.settings_plan_price_format,
                                        new Object[]{String.valueOf(priceRur)}, composer2);
                                String period = ViewHelpers.formatBillingPeriod(servicePlan2.billingPeriod, composer2);
                                // For example, priceRur 490 with a period string P gives the
                                // formatted 490, then " / ", then P. When formatBillingPeriod
                                // returns null, only the formatted price remains.
                                priceText = period != null ? price + " / " + period : price;
                            }
                            composer2.q(false);
                        }
                        long sp3 = yb.l_2.f0(14);
                        long sp4 = yb.l_2.f0(20);
                        long secondaryColor = ((c0_2) composer2.j(textColorProvider)).s;
                        i6_2.b(priceText, b0.f_2.w(companion, 0.0F, 2, 0.0F, 0.0F, 13), secondaryColor, sp3, null, null, null, 0L, null, null,
                                sp4, 0, false, 0, 0, null, composer2, 24624, 48, 260072);
                        // Closes the column, so the change-plan button sits beside it in the row.
                        // Its boolean argument is always true, unlike the sign-out button's.
                        composer2.q(true);
                        String changePlanLabel = qb.m_2.q(R.string.settings_change_plan, composer2);
                        long buttonColor = ((c0_2) composer2.j(textColorProvider)).s;
                        SettingsActions settingsActions = this.actions;
                        ViewHelpers.ActionButton(changePlanLabel, buttonColor, true, settingsActions.changePlan, "settings-change-plan", composer2, 24960);
                        // Closes the row, so the note, meters and error card below stack under it
                        // instead of inside it.
                        composer2.q(true);
                        String note = this.note;
                        if (note != null) {
                            composer2.a0(338817621);
                            // The spacer from v1_2.c with 6 is emitted in the same group as the
                            // note, so it appears only when the note does.
                            b0.f_2.e(composer2, v1_2.c(companion, 6));
                            ViewHelpers.MeterLabel(note, composer2, 0);
                            composer2.q(false);
                        } else {
                            composer2.a0(338929097);
                            composer2.q(false);
                        }
                        // Null counters skip every meter. The whole block is one group, closed
                        // right after the counters column ends.
                        AccountCounters accountCounters = loaded.counters;
                        if (accountCounters != null) {
                            Long storageLimit = accountCounters.storageLimitBytes;
                            long storageBytes = accountCounters.storageBytes;
                            Long recordingLimit = accountCounters.recordingLimitMs;
                            long recordingDuration = accountCounters.recordingDurationMs;
                            long aiRequests = accountCounters.aiChatRequests;
                            Long aiRequestsLimit = accountCounters.aiChatRequestsLimit;
                            long bonus = accountCounters.recorderBonusMs;
                            Long bonusLimit = accountCounters.recorderBonusLimitMs;
                            composer2.a0(339103162);
                            b0.f_2.e(composer2, v1_2.c(companion, 16));
                            // Meters stack in a column with b0.l_2.g(14) between them, using the
                            // same startAlignment as the upper column.
                            b0.z_2 countersPlacement = b0.y_2.a(b0.l_2.g(14), startAlignment, composer2, 6);
                            int compositeKeyHash3 = Long.hashCode(composer2.T);
                            n1.j currentCompositionLocalMap3 = composer2.l();
                            u1.q_2 materialize3 = u1.a_2.c(composer2, companion);
                            composer2.d0();
                            if (composer2.S) {
                                composer2.k(nodeConstructor);
                            } else {
                                composer2.m0();
                            }
                            d1.r_2.z(composer2, countersPlacement, nodeSetter);
                            d1.r_2.z(composer2, currentCompositionLocalMap3, nodeSetter2);
                            q5.d_2.s(compositeKeyHash3, composer2, nodeSetter3, composer2, nodeSetterValue);
                            d1.r_2.z(composer2, materialize3, nodeSetter4);
                            // The recognition meter always shows. formatUsageLine and ratioOf
                            // receive the limit as a Long that may be null, so handling a missing
                            // limit is left to them.
                            ViewHelpers.UsageCard(qb.m_2.q(R.string.settings_meter_recognition, composer2), ViewHelpers.formatUsageLine(recordingDuration, recordingLimit, composer2),
                                    ViewHelpers.ratioOf(recordingDuration, recordingLimit), "meter-recognition", composer2, 3072);
                            // bonus and AI meters are shown only when limited or already used
                            if (bonusLimit == null && bonus <= 0L) {
                                // For example, a null bonusLimit with bonus 0 lands here and emits
                                // nothing. A bonus of 5000, or any non-null limit even with bonus
                                // 0, shows the card.
                                composer2.a0(-653600799);
                                composer2.q(false);
                            } else {
                                composer2.a0(-654050547);
                                ViewHelpers.UsageCard(qb.m_2.q(R.string.settings_meter_bonus, composer2), ViewHelpers.formatUsageLine(bonus, bonusLimit, composer2),
                                        ViewHelpers.ratioOf(bonus, bonusLimit), "meter-bonus", composer2, 3072);
                                composer2.q(false);
                            }
                            // The AI card follows the same rule: no limit and zero requests hide
                            // it, but 3 requests with no limit still show it.
                            if (aiRequestsLimit == null && aiRequests <= 0L) {
                                composer2.a0(-652755615);
                                composer2.q(false);
                            } else {
                                composer2.a0(-653479248);
                                String aiLabel = qb.m_2.q(R.string.settings_meter_ai, composer2);
                                String usedText = String.valueOf(aiRequests);
                                String limitText;
                                // For example, 3 used against a limit of 50 passes 3 and 50 to
                                // settings_meter_value_requests. With no limit, the second
                                // argument is the unlimited string.
                                if (aiRequestsLimit != null) {
                                    limitText = String.valueOf(aiRequestsLimit.longValue());
                                } else {
                                    limitText = null;
                                }
                                if (limitText == null) {
                                    limitText = q5.d_2.l(composer2, 1918596338, R.string.settings_meter_unlimited, composer2, false);
                                } else {
                                    composer2.a0(1918593734);
                                    composer2.q(false);
                                }
                                ViewHelpers.UsageCard(aiLabel,
                                        qb.m_2.r(R.string.settings_meter_value_requests, new Object[]{usedText, limitText}, composer2),
                                        ViewHelpers.ratioOf(aiRequests, aiRequestsLimit), "meter-ai", composer2, 3072);
                                composer2.q(false);
                            }
                            String storageLabel = qb.m_2.q(R.string.settings_meter_storage, composer2);
                            String formatDataSize = ViewHelpers.formatDataSize(storageBytes, composer2);
                            // The key chosen here depends on whether a limit exists. The single
                            // q(false) after the if/else closes whichever of the two groups was
                            // opened.
                            if (storageLimit == null) {
                                composer2.a0(-652387677);
                            } else {
                                composer2.a0(-652387676);
                                storageLimitText = ViewHelpers.formatDataSize(storageLimit.longValue(), composer2);
                            }
                            composer2.q(false);
                            // Null only when there is no storage limit, in which case the
                            // unlimited string replaces it.
                            if (storageLimitText == null) {
                                storageLimitText = q5.d_2.l(composer2, 1918620114, R.string.settings_meter_unlimited, composer2, false);
                            } else {
                                composer2.a0(1918617107);
                                composer2.q(false);
                            }
                            // ratioOf gets the raw byte count and the nullable limit, not the
                            // formatted text.
                            ViewHelpers.UsageCard(storageLabel, qb.m_2.r(R.string.settings_meter_value, new Object[]{formatDataSize, storageLimitText}, composer2),
                                    ViewHelpers.ratioOf(storageBytes, storageLimit), "meter-storage", composer2, 3072);
                            // q(true) closes the counters column, and the q(false) after it closes
                            // the block's group.
                            composer2.q(true);
                            composer2.q(false);
                        } else {
                            composer2.a0(341885257);
                            composer2.q(false);
                        }
                        // Shown after the meters, or on its own when counters are null, preceded
                        // by a gap of spacing.
                        if (loaded.countersError != null) {
                            composer2.a0(341948559);
                            b0.f_2.e(composer2, v1_2.c(companion, spacing));
                            // Passes settingsActions.accountError, the same action the account
                            // error card uses.
                            ViewHelpers.ErrorCard(qb.m_2.q(R.string.settings_error_counters, composer2), settingsActions.accountError,
                                    qb.m_2.q(R.string.settings_error_retry, composer2), i0_2.s(companion, "settings-counters-error"),
                                    composer2, 3072);
                            composer2.q(false);
                        } else {
                            composer2.a0(342373321);
                            composer2.q(false);
                        }
                    } else {
                        // U() runs instead of the body when the R check fails.
                        composer2.U();
                    }
                    return z_2.a;
                }
        }
    }
}
