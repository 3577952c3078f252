/*
 * Draws the settings screen from a Loaded snapshot as a composable lambda whose behaviour depends
 * on mode. Mode 0 wraps a fresh mode-1 copy of itself in ViewHelpers.ContentBox. Mode 1 lists an
 * account switch row when the user has more than one account, then a language row, then an
 * encryption row when edgeSecurity is set. Any other mode shows
 * SettingsComposables.LanguagePicker. The two h1_2 states are shared with the callbacks: the
 * language row's BooleanSetter writes languageExpanded, and the picker's callback receives both
 * states together with the actions. Every mode first tests argument3 with composer.R and calls
 * composer.U instead of drawing when that test is false.
 */
package app.settings2;

import app.chat.AccountWithRole;
import app.chat.User;
import app.common.CommonUtils;
import app.recording2.RecordUtilsKt;
import app.ui.support.ViewHelpers;
import app.compose.a0_2;
import ba.z_2;
import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.w2;
import helpers.HashUtil;
import t2.i0_2;
import z0.m4_2;

import java.util.Iterator;

import ru.valvitro.recorder.R;

/**
 * All fields are final and set once by the constructor, so an instance always draws from the same
 * Loaded snapshot; a new snapshot needs a new instance.
 */
public final class SettingsContent implements oa.q_2 {
    public final int mode;
    public final Loaded settings;
    /**
     * Holds the full SettingsActions: mode 1 reads only its onEncryption callback, while the
     * picker mode hands the whole object to the m4_2 callback.
     */
    public final SettingsActions encryptionCallbacks;
    /**
     * Mode 1 passes it to the account row's d0.m_2 click handler, and the picker mode reads its
     * value as a Boolean.
     */
    public final h1_2 accountSwitchOn;
    /**
     * Set to true by the language row's BooleanSetter and also passed to the picker's callback.
     */
    public final h1_2 languageExpanded;

    /**
     * The argument order differs from the field order because mode comes last; mode 0 passes 1
     * here to build the inner rows.
     */
    public SettingsContent(Loaded settings, SettingsActions encryptionCallbacks, h1_2 accountSwitchOn, h1_2 languageExpanded, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.encryptionCallbacks = encryptionCallbacks;
        this.accountSwitchOn = accountSwitchOn;
        this.languageExpanded = languageExpanded;
    }

    // mode 0 wraps the rows in a content box, mode 1 draws the settings rows, any other mode draws the language picker
    @Override
    public final Object b(Object argument1, Object argument2, Object argument3) {
        switch (this.mode) {
            case 0:
                {
                    d0.c_2 scope = (d0.c_2) argument1;
                    k0_2 composer = (k0_2) argument2;
                    int intArgument3 = (Integer) argument3;
                    // getClass is called only for its null check, so a null scope throws
                    // NullPointerException before anything is drawn.
                    scope.getClass();
                    // Only bits 0x01 and 0x10 of argument3 matter. For 16 the mask gives 16, so
                    // the second argument is false; for 17 or 0 it is true. A false result from R
                    // sends control to U and no row is drawn.
                    if (composer.R(intArgument3 & 1, (intArgument3 & 0x11) != 16)) {
                        // Creates a mode-1 copy with the same snapshot, actions and states, wraps
                        // it with n1.k_2.d under a fixed key and passes the result to ContentBox,
                        // so the rows end up inside the box.
                        ViewHelpers.ContentBox(null, n1.k_2.d(-898917390, new SettingsContent(this.settings, this.encryptionCallbacks, this.accountSwitchOn, this.languageExpanded, 1), composer), composer, 48);
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
            case 1:
                {
                    a0_2 scope = (a0_2) argument1;
                    k0_2 composer = (k0_2) argument2;
                    int intArgument3 = (Integer) argument3;
                    scope.getClass();
                    if (composer.R(intArgument3 & 1, (intArgument3 & 0x11) != 16)) {
                        Loaded loaded = this.settings;
                        User user = loaded.user;
                        boolean updatingLanguage = loaded.updatingLanguagePref;
                        // The size is read before any branching, so user and its accounts list
                        // must be non-null or this line throws.
                        int accountCount = user.accounts.size();
                        u1.n_2 modifierCompanion = u1.n_2.a;
                        d1.e_2 empty = d1.l_2.a;
                        // With one account or none, the account row and the LoadingIndicator after
                        // it are skipped, and only the else branch's a0/q(false) pair runs.
                        if (accountCount > 1) {
                            composer.a0(-526432682);
                            Iterator iterator = loaded.user.accounts.iterator();
                            String accountName;
                            Object account;
                            long accountId;
                            Long activeAccountId;
                            // finds the account whose id matches the active one, if any
                            do {
                                boolean hasNext = iterator.hasNext();
                                // accountName is reset to null on each pass, so it stays null
                                // unless a matching account is found after the loop.
                                accountName = null;
                                if (!hasNext) {
                                    account = null;
                                    break;
                                }
                                account = iterator.next();
                                accountId = ((AccountWithRole) account).accountId;
                                activeAccountId = loaded.activeAccountId;
                            } while (activeAccountId == null || accountId != activeAccountId.longValue());
                            AccountWithRole activeAccount = (AccountWithRole) account;
                            if (activeAccount != null) {
                                // The row's value is the matched account's name, or null when no
                                // account matched.
                                accountName = activeAccount.accountName;
                            }
                            String label = CommonUtils.stringResource(R.string.settings_account_switch_label, composer);
                            String subtitle = CommonUtils.stringResource(R.string.settings_account_switch_subtitle, composer);
                            u1.q_2 rowModifier = i0_2.s(modifierCompanion, "settings-account-switch-row");
                            // The handler is rebuilt as a d0.m_2 over accountSwitchOn and stored
                            // through j0 only when M returns the d1.l_2.a sentinel; otherwise
                            // whatever M returned is used as it is.
                            Object onAccountClick = composer.M();
                            if (onAccountClick == empty) {
                                onAccountClick = new d0.m_2(this.accountSwitchOn, 29);
                                composer.j0(onAccountClick);
                            }
                            // The seventh and eighth arguments here are fixed at true and false,
                            // whereas the language row passes languageEnabled in the eighth
                            // position.
                            RecordUtilsKt.ListItem(label, rowModifier, subtitle, accountName, 0L, (oa.a_2) onAccountClick, true, false, composer, 113246256, 612);
                            ViewHelpers.LoadingIndicator(0, composer);
                            composer.q(false);
                        } else {
                            composer.a0(-525761904);
                            composer.q(false);
                        }
                        String languageLabel = CommonUtils.stringResource(R.string.settings_language_label, composer);
                        String languageSubtitle = CommonUtils.stringResource(R.string.settings_language_subtitle, composer);
                        String languageValue;
                        // While updatingLanguagePref is set, the value is an ellipsis,
                        // languagePref is not looked up, and the row's eighth ListItem argument
                        // becomes false.
                        if (updatingLanguage) {
                            composer.a0(-525307183);
                            composer.q(false);
                            languageValue = "…";
                        } else {
                            composer.a0(-571134667);
                            // languagePref must be non-null here, because a Java switch on a null
                            // String throws NullPointerException.
                            languageValue = loaded.languagePref;
                            // unknown codes are shown as they are
                            languageName: {
                                int groupKey;
                                int labelRes;
                                // Each known two-letter code picks its own group key and string
                                // resource. For example, "de" selects settings_picker_language_de,
                                // and the HashUtil.languageLabel result then replaces
                                // languageValue.
                                switch (languageValue) {
                                    case "ar":
                                        groupKey = 376385577;
                                        labelRes = R.string.settings_picker_language_ar;
                                        break;
                                    case "be":
                                        groupKey = 376346057;
                                        labelRes = R.string.settings_picker_language_be;
                                        break;
                                    case "cs":
                                        groupKey = 376373097;
                                        labelRes = R.string.settings_picker_language_cs;
                                        break;
                                    case "da":
                                        groupKey = 376364777;
                                        labelRes = R.string.settings_picker_language_da;
                                        break;
                                    case "de":
                                        groupKey = 376348137;
                                        labelRes = R.string.settings_picker_language_de;
                                        break;
                                    case "el":
                                        groupKey = 376381417;
                                        labelRes = R.string.settings_picker_language_el;
                                        break;
                                    case "en":
                                        groupKey = 376341897;
                                        labelRes = R.string.settings_picker_language_en;
                                        break;
                                    case "es":
                                        groupKey = 376352297;
                                        labelRes = R.string.settings_picker_language_es;
                                        break;
                                    case "fi":
                                        groupKey = 376366857;
                                        labelRes = R.string.settings_picker_language_fi;
                                        break;
                                    case "fr":
                                        groupKey = 376350217;
                                        labelRes = R.string.settings_picker_language_fr;
                                        break;
                                    case "hi":
                                        groupKey = 376387657;
                                        labelRes = R.string.settings_picker_language_hi;
                                        break;
                                    case "hu":
                                        groupKey = 376379337;
                                        labelRes = R.string.settings_picker_language_hu;
                                        break;
                                    case "id":
                                        groupKey = 376395977;
                                        labelRes = R.string.settings_picker_language_id;
                                        break;
                                    case "it":
                                        groupKey = 376356457;
                                        labelRes = R.string.settings_picker_language_it;
                                        break;
                                    case "ja":
                                        groupKey = 376389737;
                                        labelRes = R.string.settings_picker_language_ja;
                                        break;
                                    case "kk":
                                        groupKey = 376343977;
                                        labelRes = R.string.settings_picker_language_kk;
                                        break;
                                    case "ko":
                                        groupKey = 376393897;
                                        labelRes = R.string.settings_picker_language_ko;
                                        break;
                                    case "ms":
                                        groupKey = 376398057;
                                        labelRes = R.string.settings_picker_language_ms;
                                        break;
                                    case "nl":
                                        groupKey = 376358537;
                                        labelRes = R.string.settings_picker_language_nl;
                                        break;
                                    case "no":
                                        groupKey = 376362697;
                                        labelRes = R.string.settings_picker_language_no;
                                        break;
                                    case "pl":
                                        groupKey = 376368937;
                                        labelRes = R.string.settings_picker_language_pl;
                                        break;
                                    case "pt":
                                        groupKey = 376354377;
                                        labelRes = R.string.settings_picker_language_pt;
                                        break;
                                    case "ro":
                                        groupKey = 376377257;
                                        labelRes = R.string.settings_picker_language_ro;
                                        break;
                                    case "ru":
                                        groupKey = 376339817;
                                        labelRes = R.string.settings_picker_language_ru;
                                        break;
                                    case "sk":
                                        groupKey = 376375177;
                                        labelRes = R.string.settings_picker_language_sk;
                                        break;
                                    case "sv":
                                        groupKey = 376360617;
                                        labelRes = R.string.settings_picker_language_sv;
                                        break;
                                    case "tr":
                                        groupKey = 376383497;
                                        labelRes = R.string.settings_picker_language_tr;
                                        break;
                                    case "uk":
                                        groupKey = 376371017;
                                        labelRes = R.string.settings_picker_language_uk;
                                        break;
                                    case "vi":
                                        groupKey = 376400137;
                                        labelRes = R.string.settings_picker_language_vi;
                                        break;
                                    case "zh":
                                        groupKey = 376391817;
                                        labelRes = R.string.settings_picker_language_zh;
                                        break;
                                    // The default case makes its own a0/q(false) calls and breaks
                                    // out of the labelled block, which skips the languageLabel
                                    // call so languageValue keeps the raw code.
                                    default:
                                        composer.a0(376402168);
                                        composer.q(false);
                                        break languageName;
                                }
                                languageValue = HashUtil.languageLabel(composer, groupKey, labelRes, composer, false);
                            }
                            // Pairs with the a0(-571134667) call above on both the known-code and
                            // unknown-code paths.
                            composer.q(false);
                        }
                        boolean languageEnabled = !updatingLanguage;
                        u1.q_2 languageModifier = i0_2.s(modifierCompanion, "settings-language-row");
                        // Same rebuild rule as the account handler: a mode-0 BooleanSetter is
                        // created only when M returns the sentinel, and invoking it sets
                        // languageExpanded to true.
                        Object onLanguageClick = composer.M();
                        if (onLanguageClick == empty) {
                            onLanguageClick = new BooleanSetter(this.languageExpanded, 0);
                            composer.j0(onLanguageClick);
                        }
                        // The eighth argument is languageEnabled, so it is the inverse of
                        // updatingLanguagePref.
                        RecordUtilsKt.ListItem(languageLabel, languageModifier, languageSubtitle, languageValue, 0L, (oa.a_2) onLanguageClick, true, languageEnabled, composer, 113246256, 100);
                        // The encryption row, preceded by its own LoadingIndicator, appears only
                        // when edgeSecurity is set; otherwise only the empty a0/q(false) pair
                        // runs.
                        if (loaded.edgeSecurity) {
                            composer.a0(-524771206);
                            ViewHelpers.LoadingIndicator(0, composer);
                            String encryptionLabel = CommonUtils.stringResource(R.string.settings_encryption_label, composer);
                            String encryptionSubtitle = CommonUtils.stringResource(R.string.settings_encryption_subtitle, composer);
                            // onEncryption is passed straight through from the actions object,
                            // with no sentinel check through M.
                            oa.a_2 onEncryption = this.encryptionCallbacks.onEncryption;
                            // Unlike the other two rows, no value string is given: the fourth
                            // argument is null.
                            RecordUtilsKt.ListItem(encryptionLabel, i0_2.s(modifierCompanion, "settings-encryption-row"), encryptionSubtitle, null, 0L, onEncryption, true, false, composer,
                                    100663344, 628);
                            composer.q(false);
                        } else {
                            composer.a0(-524319536);
                            composer.q(false);
                        }
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
            // Picker mode reads the same snapshot but draws SettingsComposables.LanguagePicker
            // instead of list rows.
            default:
                {
                    a0_2 scope = (a0_2) argument1;
                    k0_2 composer = (k0_2) argument2;
                    int intArgument3 = (Integer) argument3;
                    scope.getClass();
                    if (composer.R(intArgument3 & 1, (intArgument3 & 0x11) != 16)) {
                        Loaded loaded = this.settings;
                        String languagePref = loaded.languagePref;
                        // Same rule as the list row's eighth argument: the picker gets false while
                        // updatingLanguagePref is set.
                        boolean languageEnabled = !loaded.updatingLanguagePref;
                        w2 accountSwitchState = this.accountSwitchOn;
                        // Unboxing throws NullPointerException if accountSwitchOn holds null, so
                        // it must hold a Boolean whenever the picker is drawn.
                        boolean accountSwitchShown = (Boolean) accountSwitchState.getValue();
                        SettingsActions actions = this.encryptionCallbacks;
                        // f(actions) is evaluated on every draw, so the callback is rebuilt
                        // whenever it returns true as well as when M returns the sentinel.
                        boolean actionsChanged = composer.f(actions);
                        Object onLanguageSelected = composer.M();
                        if (actionsChanged || onLanguageSelected == d1.l_2.a) {
                            // The m4_2 callback is built with mode 1 and captures the actions and
                            // both shared states.
                            onLanguageSelected = new m4_2(actions, this.languageExpanded, accountSwitchState, 1);
                            composer.j0(onLanguageSelected);
                        }
                        SettingsComposables.LanguagePicker(languagePref, languageEnabled, accountSwitchShown, (oa.l_2) onLanguageSelected, composer, 0);
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
        }
    }
}
