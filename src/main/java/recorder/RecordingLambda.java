/*
 * Composable lambda whose kind picks one of four layouts, reading the six shared fields
 * differently for each kind. Kind 0 builds the sheet body: a full-size column holding the sheet
 * controls, wired to remembered callbacks over a shared resizing flag and float offset, followed
 * by a full-size box that hosts the caller's content lambda. Kind 1 draws a library entry row,
 * kind 2 an action button and any other kind an action item. Each constructor fills the fields in
 * the layout that its kind's branch later casts back, so pairing the wrong constructor and kind
 * fails with a ClassCastException.
 */
package recorder;

import actions.StateAction;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EmptyValue;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SheetResizeAction;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNodeAction;
import androidx.compose.ui.node.ComposeUiNodeConstructor;
import androidx.compose.ui.node.ComposeUiNodeSetter;
import androidx.compose.ui.unit.Density;

import toggle.ToggleCallback;

import handlers.FloatStateUpdater;

import app.ui3.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.recording3.LibraryComposablesKt;
import library.LibraryEntry;

import nodes.LayoutNodeUpdates;

public final class RecordingLambda implements Function2 {
    /**
     * Set to 0 or 1 by the first two constructors; the third takes it as a parameter and serves
     * kind 2 and higher.
     */
    public final int kind;
    /**
     * The object fields are untyped slots. For kind 0, recording holds the Density, onAction the
     * resizing MutableState and onDismiss the float state. For kinds 2 and up, recording holds the
     * text and onBack the icon.
     */
    public final Object recording;
    public final boolean branch;
    public final Object onBack;
    public final Object onAction;
    public final Object onDismiss;
    public final Object content;

    /**
     * Kind 0 constructor. Content is the composable invoked inside the box with the branch flag.
     */
    public RecordingLambda(boolean branch, Function1 onBack, Density density, MutableState state, MutableFloatState insets, ComposableLambdaImpl content) {
        kind = 0;
        this.branch = branch;
        this.onBack = onBack;
        this.recording = density;
        onAction = state;
        this.onDismiss = insets;
        this.content = content;
    }

    public RecordingLambda(LibraryEntry recording, boolean branch, Function0 onAction, Function0 onDismiss, Function1 onBack, Function0 content, int changedFlags) {
        kind = 1;
        this.recording = recording;
        this.branch = branch;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.content = content;
    }

    /**
     * Used for kinds 2 and above. Kind 2 expects onAction to be a RoundedCornerShape, onDismiss a
     * label and content a click callback. Other kinds expect onAction to be the label, onDismiss
     * the click callback and content a Modifier.
     */
    public RecordingLambda(boolean branch, ImageVector icon, String text, Object onAction, Object onDismiss, Object content, int changedFlags, int kind) {
        this.kind = kind;
        this.branch = branch;
        onBack = icon;
        recording = text;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (kind) {
            case 0:
                {
                    Function1 onBackLocal = (Function1) this.onBack;
                    Density density = (Density) recording;
                    MutableState resizing = (MutableState) onAction;
                    MutableFloatState dragOffset = (MutableFloatState) onDismiss;
                    ComposableLambdaImpl contentLambda = (ComposableLambdaImpl) content;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int flags = (Integer) changedFlags;
                    // The column and box are emitted only when the composer cannot reuse the
                    // previous result; otherwise the group is skipped whole.
                    if (composerImpl.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        FillElement fillMaxSize = SizeKt.FillWholeMaxSize;
                        // The column stacks children from the top, aligned to the start edge, and
                        // fills the whole available size.
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composerImpl, 0);
                        int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentCompositionLocalHashMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
                        ComposeUiNode.Companion.getClass();
                        ComposeUiNodeConstructor constructor = ComposeUiNode.Companion.Constructor;
                        // A new layout node is created on first insertion and reused on
                        // recomposition. Each startReusableNode is paired with one of the two
                        // end(true) calls at the bottom.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        // The node's measure policy, composition locals, key hash and modifier are
                        // written through the ComposeUiNode setters; the box node below reuses the
                        // same setter objects.
                        ComposeUiNodeSetter setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy;
                        ComposablesKt.set(composerImpl, columnPolicy, setMeasurePolicy);
                        ComposeUiNodeSetter setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals;
                        ComposablesKt.set(composerImpl, localMap, setLocals);
                        Integer keyHashValue = keyHash;
                        ComposeUiNodeSetter setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash;
                        ComposablesKt.set(composerImpl, keyHashValue, setKeyHash);
                        ComposeUiNodeAction deactivatedCheck = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion;
                        ComposablesKt.reconcile(composerImpl, deactivatedCheck);
                        ComposeUiNodeSetter setModifier = ComposeUiNode.Companion.SetModifier;
                        ComposablesKt.set(composerImpl, columnModifier, setModifier);
                        // Remembered values are read in slot order, so the four remember blocks
                        // below must keep their order, or a recomposition would read another
                        // block's value.
                        boolean onBackChanged = composerImpl.changed(onBackLocal);
                        boolean branchLocal = this.branch;
                        boolean toggleChanged = onBackChanged | composerImpl.changed(branchLocal);
                        Object toggleAction = composerImpl.rememberedValue();
                        EmptyValue empty = Composer.Empty;
                        // The toggle callback is rebuilt when either the callback or the branch
                        // flag changes, so it never holds a stale branch value.
                        if (toggleChanged || toggleAction == empty) {
                            toggleAction = new ToggleCallback(3, onBackLocal, branchLocal);
                            composerImpl.updateRememberedValue(toggleAction);
                        }
                        Function0 onToggle = (Function0) toggleAction;
                        Object resizeAction = composerImpl.rememberedValue();
                        // The resize-start and drag callbacks are created only on first
                        // composition and kept afterwards. Both capture the shared resizing and
                        // offset state objects.
                        if (resizeAction == empty) {
                            resizeAction = new StateAction(24, resizing, dragOffset);
                            composerImpl.updateRememberedValue(resizeAction);
                        }
                        Function0 onResizeStart = (Function0) resizeAction;
                        Object dragAction = composerImpl.rememberedValue();
                        if (dragAction == empty) {
                            dragAction = new FloatStateUpdater(dragOffset, 10);
                            composerImpl.updateRememberedValue(dragAction);
                        }
                        Function1 onDrag = (Function1) dragAction;
                        // The resize-end callback depends on density and onBack, so it is rebuilt
                        // whenever either one changes.
                        boolean endChanged = composerImpl.changed(density) | composerImpl.changed(onBackLocal);
                        Object endAction = composerImpl.rememberedValue();
                        if (endChanged || endAction == empty) {
                            endAction = new SheetResizeAction(density, onBackLocal, dragOffset, resizing, 2);
                            composerImpl.updateRememberedValue(endAction);
                        }
                        // SheetControls receives the branch flag and the four callbacks; a
                        // full-size box then follows it in the column.
                        RecordingSheetKt.SheetControls(branchLocal, onToggle, onResizeStart, onDrag, (Function0) endAction, composerImpl, 3456);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false);
                        int boxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        PersistentCompositionLocalHashMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposablesKt.set(composerImpl, boxPolicy, setMeasurePolicy);
                        ComposablesKt.set(composerImpl, boxLocalMap, setLocals);
                        // Same node setup as the column, with the key hash and the deactivation
                        // check applied through the helper.
                        LayoutNodeUpdates.setKeyHash(boxKeyHash, composerImpl, setKeyHash, composerImpl, deactivatedCheck);
                        ComposablesKt.set(composerImpl, boxModifier, setModifier);
                        // The content runs inside the box with the branch flag and changed flags
                        // of zero.
                        contentLambda.invoke(branchLocal, composerImpl, 0);
                        // The first end closes the box node and the second closes the column node;
                        // dropping either would unbalance the composer's group stack.
                        composerImpl.end(true);
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LibraryEntry entry = (LibraryEntry) this.recording;
                    Function0 onActionLocal = (Function0) onAction;
                    Function0 onDismissLocal = (Function0) this.onDismiss;
                    Function1 onBackLocal = (Function1) this.onBack;
                    Function0 contentLocal = (Function0) this.content;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    ((Integer) changedFlags).getClass();
                    // Kind 1 passes the stored entry and callbacks straight to EntryItem. The
                    // incoming flags are only cast, and a fixed value is passed through
                    // updateChangedFlags instead.
                    int flags = ComposablesKt.updateChangedFlags(3073);
                    LibraryComposablesKt.EntryItem(entry, this.branch, onActionLocal, onDismissLocal, onBackLocal, contentLocal, composerImpl, flags);
                    break;
                }
            case 2:
                {
                    ImageVector icon = (ImageVector) this.onBack;
                    String text = (String) this.recording;
                    RoundedCornerShape shape = (RoundedCornerShape) onAction;
                    String label = (String) this.onDismiss;
                    Function0 onClick = (Function0) this.content;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    ((Integer) changedFlags).getClass();
                    int flags = ComposablesKt.updateChangedFlags(24577);
                    // Kind 2 forwards to ActionButton with the icon, text, shape, label and click
                    // callback, in that order.
                    LibraryComposablesKt.ActionButton(this.branch, icon, text, shape, label, onClick, composerImpl, flags);
                    break;
                }
            default:
                {
                    ImageVector icon = (ImageVector) this.onBack;
                    String text = (String) this.recording;
                    String label = (String) onAction;
                    Function0 onClick = (Function0) this.onDismiss;
                    Modifier modifier = (Modifier) this.content;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    ((Integer) changedFlags).getClass();
                    int flags = ComposablesKt.updateChangedFlags(3073);
                    // Any other kind forwards to ActionItem, with the stored modifier placed after
                    // the click callback.
                    UiHelpers.ActionItem(this.branch, icon, text, label, onClick, modifier, composerImpl, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
