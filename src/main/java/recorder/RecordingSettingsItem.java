/*
 * Draws one of two settings rows, each a clickable label with a trailing switch, or delegates to
 * the screen-level composables that host them. Variants 0 and 1 build the record-device-sounds and
 * headset-mode rows inline. Variant 2 and any higher variant call RecordDeviceSoundsSetting and
 * HeadsetModeSetting with the same enabled flag, checked flag and change callback. In the inline
 * rows, the row click and the switch each have their own remembered callback built from
 * onCheckedChange, rebuilt when the values it captures change.
 */
package recorder;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EmptyValue;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNodeConstructor;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;

import toggle.ToggleCallback;

import common.CommonComponents;
import app.common.CommonUtils;

import controls.ThemeSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.valvitro.recorder.R;

public final class RecordingSettingsItem implements Function2 {
    /**
     * Picks the branch in invoke: 0 and 1 draw rows inline, while 2 and higher delegate.
     */
    public final int variant;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final boolean checked;

    /**
     * Both constructors set the same four fields and differ only in argument order.
     */
    public RecordingSettingsItem(boolean enabled, Function1 onCheckedChange, boolean checked, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    public RecordingSettingsItem(boolean enabled, boolean checked, Function1 onCheckedChange, int changedFlags, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (variant) {
            case 0:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int flags = (Integer) changedFlags;
                    // The body runs only when the composer cannot skip this group; otherwise the
                    // earlier row is kept by skipping to the group end.
                    if (composerImpl.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        Function1 onChange = onCheckedChange;
                        boolean callbackChanged = composerImpl.changed(onChange);
                        boolean checkedLocal = this.checked;
                        // The row click callback is rebuilt whenever the change callback or the
                        // checked flag differs from the last composition, so it never captures a
                        // stale checked value.
                        boolean clickChanged = callbackChanged | composerImpl.changed(checkedLocal);
                        Object clickAction = composerImpl.rememberedValue();
                        EmptyValue empty = Composer.Empty;
                        if (clickChanged || clickAction == empty) {
                            clickAction = new ToggleCallback(1, onChange, checkedLocal);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        Function0 onClick = (Function0) clickAction;
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        boolean enabledLocal = this.enabled;
                        // The whole row is clickable only while enabled, and a click runs the
                        // remembered row callback.
                        Modifier clickableModifier = ClickableKt.clickable(modifierCompanion, enabledLocal, null, onClick, 14);
                        float spacing = 16;
                        // Adds 16 dp of start padding; the same spacing is reused for the gap
                        // before the switch.
                        Modifier rowModifier = PaddingKt.paddingStart(clickableModifier, spacing, 14);
                        BiasAlignment.Vertical centerVertically = Alignment.Companion.CenterVertically;
                        // The row lays children out from the start edge and centres them
                        // vertically.
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composerImpl, 48);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentCompositionLocalHashMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
                        ComposeUiNode.Companion.getClass();
                        ComposeUiNodeConstructor constructor = ComposeUiNode.Companion.Constructor;
                        // Creates the row's layout node on first insertion and reuses it
                        // afterwards; the matching end(true) closes it after the switch.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        // The measure policy, composition locals, key hash and modifier are
                        // written to the node before its children are emitted.
                        ComposablesKt.set(composerImpl, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                        ComposablesKt.set(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
                        ComposablesKt.set(composerImpl, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash);
                        ComposablesKt.reconcile(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion);
                        ComposablesKt.set(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier);
                        // The label text uses the bodyLarge style from the current theme
                        // typography.
                        String label = CommonUtils.stringResource(R.string.home_record_device_sounds_label, composerImpl);
                        TextStyle textStyle = ((Typography) composerImpl.consume(TypographyKt.LocalTypography)).bodyLarge;
                        if (!(1.0F > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // A weight of 1 with fill makes the label take all the width the spacer
                        // and switch leave, which pushes the switch to the end of the row.
                        TextKt.Text(label, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                textStyle, composerImpl, 0, 0, 131068);
                        PaddingKt.Spacer(composerImpl, SizeKt.width(modifierCompanion, spacing));
                        ThemeSize switchSize = ThemeSize.Large;
                        // The test tag lets UI tests find this switch.
                        Modifier switchModifier = TestTagKt.testTag(modifierCompanion, "record-device-sounds-switch");
                        // Remembered after the row callback, so the slot order must stay the same.
                        // It is rebuilt when the enabled flag or the change callback changes, so
                        // the switch callback always carries the current enabled value.
                        boolean switchChanged = composerImpl.changed(enabledLocal) | composerImpl.changed(onChange);
                        Object switchAction = composerImpl.rememberedValue();
                        if (switchChanged || switchAction == empty) {
                            switchAction = new ConditionalBoolAction(0, onChange, enabledLocal);
                            composerImpl.updateRememberedValue(switchAction);
                        }
                        // The switch shows the checked flag in the large theme size and reports
                        // changes through the remembered switch callback.
                        CommonComponents.AppSwitch(checkedLocal, (Function1) switchAction, switchModifier, false, switchSize, composerImpl, 24960);
                        // Closes the row node opened above; every startReusableNode needs exactly
                        // one matching end.
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Same row as variant 0, but with the headset-mode label, its own test tag and
            // different callback kinds. Keep the two branches in step when changing either one.
            case 1:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int flags = (Integer) changedFlags;
                    if (composerImpl.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        Function1 onChange = onCheckedChange;
                        boolean callbackChanged = composerImpl.changed(onChange);
                        boolean checkedLocal = this.checked;
                        boolean clickChanged = callbackChanged | composerImpl.changed(checkedLocal);
                        Object clickAction = composerImpl.rememberedValue();
                        EmptyValue empty = Composer.Empty;
                        if (clickChanged || clickAction == empty) {
                            // The headset row click uses ToggleCallback kind 2 instead of 1, built
                            // from the same callback and checked flag.
                            clickAction = new ToggleCallback(2, onChange, checkedLocal);
                            composerImpl.updateRememberedValue(clickAction);
                        }
                        Function0 onClick = (Function0) clickAction;
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        boolean enabledLocal = this.enabled;
                        Modifier clickableModifier = ClickableKt.clickable(modifierCompanion, enabledLocal, null, onClick, 14);
                        float spacing = 16;
                        Modifier rowModifier = PaddingKt.paddingStart(clickableModifier, spacing, 14);
                        BiasAlignment.Vertical centerVertically = Alignment.Companion.CenterVertically;
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composerImpl, 48);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentCompositionLocalHashMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
                        ComposeUiNode.Companion.getClass();
                        ComposeUiNodeConstructor constructor = ComposeUiNode.Companion.Constructor;
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposablesKt.set(composerImpl, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy);
                        ComposablesKt.set(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
                        ComposablesKt.set(composerImpl, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash);
                        ComposablesKt.reconcile(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion);
                        ComposablesKt.set(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier);
                        // The headset label replaces the device-sounds label; layout and text
                        // style match variant 0.
                        String label = CommonUtils.stringResource(R.string.home_headset_mode_label, composerImpl);
                        TextStyle textStyle = ((Typography) composerImpl.consume(TypographyKt.LocalTypography)).bodyLarge;
                        if (!(1.0F > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        TextKt.Text(label, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                textStyle, composerImpl, 0, 0, 131068);
                        PaddingKt.Spacer(composerImpl, SizeKt.width(modifierCompanion, spacing));
                        ThemeSize switchSize = ThemeSize.Large;
                        // A distinct test tag, so tests can address each switch separately.
                        Modifier switchModifier = TestTagKt.testTag(modifierCompanion, "headset-mode-switch");
                        boolean switchChanged = composerImpl.changed(enabledLocal) | composerImpl.changed(onChange);
                        Object switchAction = composerImpl.rememberedValue();
                        if (switchChanged || switchAction == empty) {
                            // ConditionalBoolAction kind 1 here, where the device-sounds row uses
                            // kind 0.
                            switchAction = new ConditionalBoolAction(1, onChange, enabledLocal);
                            composerImpl.updateRememberedValue(switchAction);
                        }
                        CommonComponents.AppSwitch(checkedLocal, (Function1) switchAction, switchModifier, false, switchSize, composerImpl, 24960);
                        // Closes the headset row node.
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    ((Integer) changedFlags).getClass();
                    // Variant 2 only casts the incoming flags and passes a fixed value through
                    // updateChangedFlags to the device-sounds setting.
                    int flags = ComposablesKt.updateChangedFlags(1);
                    RecordingScreens.RecordDeviceSoundsSetting(this.enabled, this.checked, onCheckedChange, composerImpl, flags);
                    break;
                }
            default:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    ((Integer) changedFlags).getClass();
                    // Any higher variant does the same for the headset-mode setting.
                    int flags = ComposablesKt.updateChangedFlags(1);
                    RecordingScreens.HeadsetModeSetting(this.enabled, this.checked, onCheckedChange, composerImpl, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
