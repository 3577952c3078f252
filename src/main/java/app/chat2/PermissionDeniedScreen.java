/*
 * Renders two pieces of Compose UI from one ComposableContent: the top bar actions, or a
 * scrollable permission-denied screen with a header icon, title, body text, three numbered steps
 * and two buttons. The constructor stores two click callbacks and a variant, and invoke switches
 * on the variant each time it is called. Invoke casts its untyped arguments to a scope, a Composer
 * and an Integer change mask, and uses the mask to decide whether to emit or skip. The body
 * variant builds nested layout nodes by hand: each node is opened, given its measure policy,
 * locals, key hash and modifier, filled with children, then closed.
 */
package app.chat2;

import app.chat.state.LibraryComponents;
import app.common.CommonUtils;
import app.compose.AlignmentModifier;
import app.compose.Arrangement;
import app.compose.BoxLayout;
import app.compose.ColumnMeasurePolicy;
import app.compose.ColumnPlacement;
import app.compose.ColumnScope;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.RowScope;
import app.compose.SizeModifiers;
import app.compose.SpacingConfig;
import app.compose.VerticalArrangement;
import app.permission.ui.PermissionScreens;
import app.recorder.lambdas.AnnotatedString;
import app.recorder.lambdas.AnnotatedStringBuilder;
import app.recorder.lambdas.SemanticsValue;
import app.ui2.Composer;
import app.ui2.ComposeUtils;

import core.Unit;

import functions.ActionFunction;
import functions.ComposableContent;

import layout.CenterAlignment;

import ru.valvitro.recorder.R;

import semantics.TestTagModifier;

import units.SerializerUtils;

import material.Text;
import material.MaterialComponents;
import material.MaterialIcons;

import ui.Alignment;
import ui.Alignments;
import ui.Colors;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.ModifierMaterializer;

import runtime.CompositionLocalScope;

import shape.ComposeColor;
import shape.Palette;

import node.BlockSetter;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeFactory;
import node.UpdateSetter;

import hashing.HashUtil;

import graphics.DraggableNode;

import modifiers.ModifierHelpers;

import draw.Clipping;

import font.FontWeight;

import vector.IconImage;

/**
 * Composable content: variant 0 draws the top bar actions, any other variant the
 * permission-denied screen body.
 */
public final class PermissionDeniedScreen implements ComposableContent {
	/**
	 * Fixed at construction. Because invoke switches on it on every call, one instance always
	 * renders the same variant.
	 */
	public final int $id;
	/**
	 * In variant 0 this runs the new-chat icon button. In the other variant it runs the full-width
	 * open-settings button.
	 */
	public final ActionFunction newChatAction;
	/**
	 * In variant 0 this runs the settings action button. In the other variant it runs the not-now
	 * text button.
	 */
	public final ActionFunction settingsAction;

	/**
	 * Stores both callbacks and the variant without checking them. A null action is handed
	 * unchanged to the buttons that use it.
	 */
	public PermissionDeniedScreen(ActionFunction newChatAction, ActionFunction settingsAction, int variant) {
		this.$id = variant;
		this.newChatAction = newChatAction;
		this.settingsAction = settingsAction;
	}

	/**
	 * A wrong argument type throws ClassCastException, and a null change mask throws
	 * NullPointerException when it is unboxed to int. Both branches return Unit.INSTANCE.
	 */
	@Override
	public final Object invoke(Object $this$ColumnScope, Object $composer, Object $changed) {
		switch (this.$id) {
			case 0: {
                ColumnScope $this$TopBar = (ColumnScope) $this$ColumnScope;
                Composer composer = (Composer) $composer;
                int $dirty = (Integer) $changed;
                // getClass() only dereferences the scope, so a null receiver fails with
                // NullPointerException before anything is emitted.
                $this$TopBar.getClass();
                // The mask's bit 0 and a compare of the bits under 17 against 16 go to
                // shouldExecute. For example, a mask of 16 passes 0 and false, while a mask of 1
                // passes 1 and true.
                if (composer.shouldExecute($dirty & 1, ($dirty & 17) != 16)) {
                    // The test tag lets UI tests find this button. The chain starts from
                    // Colors.INSTANCE, which this file uses as the base for every fresh modifier.
                    Modifier newChatModifier = TestTagModifier.testTag(Colors.INSTANCE, "chat-new");
                    MaterialComponents.iconButton(this.newChatAction, newChatModifier, false, null, null, ChatScreensKt.loadingLambda, composer, 1572912, 60);
                    // Only the third padding slot is 8; the other padding values are zero.
                    Modifier settingsModifier = ModifierBuilders.padding(Colors.INSTANCE, 0.0F, 0.0F, 8, 0.0F, 11);
                    LibraryComponents.actionButton(this.settingsAction, settingsModifier, composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
			default: {
                RowScope $this$BlueToothPermissionDeniedScreen = (RowScope) $this$ColumnScope;
                Composer $composer$iv = (Composer) $composer;
                int $dirty = (Integer) $changed;
                $this$BlueToothPermissionDeniedScreen.getClass();
                // When the bits under 6 are clear, the caller gave no change information for the
                // scope, so the composer is asked. A changed scope ORs in 4 and an unchanged one
                // ORs in 2.
                if (($dirty & 6) == 0) {
                    $dirty |= $composer$iv.changed($this$BlueToothPermissionDeniedScreen) ? 4 : 2;
                }
                // Same gate as variant 0, but the mask 19 is compared with 18 so the scope bits
                // just set take part. A mask of 18 gives false, while 20 gives true.
                if ($composer$iv.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
                    // The root column fills the size, takes padding from the RowScope receiver,
                    // then adds horizontal and vertical padding. The modifier is made vertically
                    // scrollable so content taller than the screen can scroll.
                    Modifier contentModifier = ModifierBuilders.paddingFrom(SizeModifiers.fillMaxSize, $this$BlueToothPermissionDeniedScreen);
                    // Also passed as a padding value to the header box and to the steps column
                    // below.
                    float sidePadding = 24;
                    Modifier paddedModifier = ModifierBuilders.paddingSymmetric(contentModifier, sidePadding, 0.0F, 2);
                    // The scroll state comes from rememberScrollState, so the scroll position
                    // survives recomposition.
                    Modifier scrollModifier = ModifierHelpers.verticalScroll(ModifierBuilders.padding(paddedModifier, 0.0F, 8, 0.0F, 32, 5), ModifierHelpers.rememberScrollState($composer$iv));
                    VerticalArrangement columnArrangement = Arrangement.vertical;
                    HorizontalAlignment columnAlignment = Alignments.contentHorizontal;
                    // The same arrangement and alignment are reused later for the steps column's
                    // policy.
                    ColumnMeasurePolicy it = ColumnPlacement.measurePolicy(columnArrangement, columnAlignment, $composer$iv, 0);
                    // The key hash and composition-local scope are captured before startNode so
                    // they describe this position in the tree. Every nested node below repeats
                    // this capture.
                    int hash$iv2 = Long.hashCode($composer$iv.compoundKeyHash);
                    CompositionLocalScope localScope = $composer$iv.currentCompositionLocalScope();
                    Modifier rootModifier = ModifierMaterializer.materialize($composer$iv, scrollModifier);
                    ComposeNodes.companion.getClass();
                    // One factory creates every node here. The columns, boxes and row differ only
                    // in the measure policy set on them.
                    NodeFactory factory$iv = ComposeNodeSetters.constructor;
                    // A node is created on first insertion and reused on recomposition. Each
                    // startNode must be matched later by endGroup(true), so the nesting has to
                    // stay balanced when children are added or removed.
                    $composer$iv.startNode();
                    if ($composer$iv.inserting) {
                        $composer$iv.createNode(factory$iv);
                    } else {
                        $composer$iv.useNode();
                    }
                    // Every $this$set$iv alias is this same composer. The setters apply the
                    // policy, locals, key hash, resolved locals and modifier to the node just
                    // opened.
                    Composer $this$set$iv = $composer$iv;
                    UpdateSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                    ComposeUtils.set($this$set$iv, it, setMeasurePolicy);
                    UpdateSetter setCompositionLocalScope = ComposeNodeSetters.setCompositionLocalMap;
                    ComposeUtils.set($this$set$iv, localScope, setCompositionLocalScope);
                    Integer compositeKeyHash = hash$iv2;
                    UpdateSetter setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash;
                    ComposeUtils.set($this$set$iv, compositeKeyHash, setCompositeKeyHash);
                    BlockSetter setResolvedCompositionLocals = ComposeNodeSetters.setResolvedCompositionLocals;
                    ComposeUtils.setBlock($this$set$iv, setResolvedCompositionLocals);
                    UpdateSetter setModifier = ComposeNodeSetters.setModifier;
                    ComposeUtils.set($this$set$iv, rootModifier, setModifier);
                    // The header is a 200-unit square clipped with Palette.circle and filled with
                    // the header background. The AlignmentModifier then centers it horizontally
                    // within the column.
                    Modifier headerSize = SizeModifiers.size(ModifierBuilders.padding(Colors.INSTANCE, 0.0F, 20, 0.0F, sidePadding, 5), 200);
                    Modifier headerBackground = ModifierHelpers.background(Clipping.clip(headerSize, Palette.circle), MaterialComponents.colors($composer$iv).headerBackground, DraggableNode.rectangle);
                    HorizontalAlignment headerAlignment = Alignments.selfHorizontal;
                    Modifier headerModifier = headerBackground.then(new AlignmentModifier(headerAlignment));
                    Alignment boxAlignment = Alignments.boxContent;
                    // This box policy is built from Alignments.boxContent, which is reused for the
                    // icon box.
                    CenterAlignment headerPolicy = BoxLayout.measurePolicy(boxAlignment, false);
                    int hash$iv5 = Long.hashCode($composer$iv.compoundKeyHash);
                    CompositionLocalScope headerScope = $composer$iv.currentCompositionLocalScope();
                    Modifier headerMaterialized = ModifierMaterializer.materialize($composer$iv, headerModifier);
                    $composer$iv.startNode();
                    if ($composer$iv.inserting) {
                        $composer$iv.createNode(factory$iv);
                    } else {
                        $composer$iv.useNode();
                    }
                    Composer $this$set$iv2 = $composer$iv;
                    ComposeUtils.set($this$set$iv2, headerPolicy, setMeasurePolicy);
                    ComposeUtils.set($this$set$iv2, headerScope, setCompositionLocalScope);
                    // applyCompositeKeyHash takes the key-hash and resolved-locals setters that
                    // the root node applied in two separate calls.
                    HashUtil.applyCompositeKeyHash(hash$iv5, $this$set$iv2, setCompositeKeyHash, $this$set$iv2, setResolvedCompositionLocals);
                    ComposeUtils.set($this$set$iv2, headerMaterialized, setModifier);
                    // One corner value is used for both the clip and the border shape, so the 1.5
                    // outline follows the clipped edge.
                    float iconCorner = 28;
                    Modifier iconClip = Clipping.clip(SizeModifiers.size(Colors.INSTANCE, 96), Palette.rounded(iconCorner));
                    Modifier iconModifier = ModifierHelpers.border(ModifierHelpers.background(iconClip, MaterialComponents.colors($composer$iv).iconBackground, DraggableNode.rectangle), (float) 1.5, MaterialComponents.colors($composer$iv).outline, Palette.rounded(iconCorner));
                    CenterAlignment iconPolicy = BoxLayout.measurePolicy(boxAlignment, false);
                    int hash$iv8 = Long.hashCode($composer$iv.compoundKeyHash);
                    CompositionLocalScope iconScope = $composer$iv.currentCompositionLocalScope();
                    Modifier iconMaterialized = ModifierMaterializer.materialize($composer$iv, iconModifier);
                    $composer$iv.startNode();
                    if ($composer$iv.inserting) {
                        $composer$iv.createNode(factory$iv);
                    } else {
                        $composer$iv.useNode();
                    }
                    Composer $this$set$iv3 = $composer$iv;
                    ComposeUtils.set($this$set$iv3, iconPolicy, setMeasurePolicy);
                    ComposeUtils.set($this$set$iv3, iconScope, setCompositionLocalScope);
                    HashUtil.applyCompositeKeyHash(hash$iv8, $this$set$iv3, setCompositeKeyHash, $this$set$iv3, setResolvedCompositionLocals);
                    ComposeUtils.set($this$set$iv3, iconMaterialized, setModifier);
                    IconImage iconImage = CommonUtils.icon();
                    long iconTint = MaterialComponents.colors($composer$iv).secondaryContent;
                    // A 40-unit icon tinted with secondaryContent sits inside the 96-unit box. It
                    // is passed a null content description.
                    MaterialIcons.icon(iconImage, null, SizeModifiers.size(Colors.INSTANCE, 40), iconTint, $composer$iv, 432, 0);
                    // Closes the icon box, so the bar below is a sibling inside the header box.
                    $composer$iv.endGroup(true);
                    Modifier barTrack = ModifierHelpers.background(DraggableNode.graphicsLayer(Colors.INSTANCE, 0.0F, null, 524031), MaterialComponents.colors($composer$iv).trackColor, Palette.rounded(8));
                    float barInset = 4;
                    // A childless box draws a 130 by 6 accent bar, inset by 4 inside a rounded
                    // track background.
                    BoxLayout.box(ModifierHelpers.background(Clipping.clip(SizeModifiers.height(SizeModifiers.width(ModifierBuilders.paddingAll(barTrack, barInset), 130), 6), Palette.rounded(barInset)), MaterialComponents.colors($composer$iv).accent, DraggableNode.rectangle), $composer$iv, 0);
                    // Closes the header box. The title and body that follow are children of the
                    // root column.
                    $composer$iv.endGroup(true);
                    String title = CommonUtils.string(R.string.permission_denied_title, $composer$iv);
                    long titleSize = SerializerUtils.sp(24);
                    long titleLineHeight = SerializerUtils.sp(30);
                    FontWeight fontWeight = FontWeight.emphasis;
                    // A small negative em letter spacing tightens the 24 sp title, which uses a 30
                    // sp line height.
                    long titleSpacing = SerializerUtils.em(-0.012);
                    long titleColor = MaterialComponents.colors($composer$iv).primaryContent;
                    Modifier titleModifier = ModifierBuilders.padding(Colors.INSTANCE, 0.0F, 0.0F, 0.0F, 10, 7);
                    // The emphasis weight passed here is reused for the bold spans in step 2.
                    Text.text(title, titleModifier, titleColor, titleSize, null, fontWeight, null, titleSpacing, null, null, titleLineHeight, 0, false, 0, 0, null, $composer$iv, 1597488, 48, 259752);
                    String body = CommonUtils.string(R.string.permission_denied_body, $composer$iv);
                    long bodySize = SerializerUtils.sp(15);
                    long bodyLineHeight = SerializerUtils.sp(23);
                    // Body text is 15 sp with a 23 sp line height, uses secondaryContent and gets
                    // padding in the fourth slot.
                    Text.text(body, ModifierBuilders.padding(Colors.INSTANCE, 0.0F, 0.0F, 0.0F, 16, 7), MaterialComponents.colors($composer$iv).secondaryContent, bodySize, null, null, null, 0L, null, null, bodyLineHeight, 0, false, 0, 0, null, $composer$iv, 24624, 48, 260072);
                    Modifier stepsModifier = ModifierBuilders.padding(Colors.INSTANCE, 0.0F, 8, 0.0F, sidePadding, 5);
                    // The steps column reuses the root's arrangement and alignment.
                    ColumnMeasurePolicy stepsPolicy = ColumnPlacement.measurePolicy(columnArrangement, columnAlignment, $composer$iv, 0);
                    int hash$iv11 = Long.hashCode($composer$iv.compoundKeyHash);
                    CompositionLocalScope stepsScope = $composer$iv.currentCompositionLocalScope();
                    Modifier stepsMaterialized = ModifierMaterializer.materialize($composer$iv, stepsModifier);
                    $composer$iv.startNode();
                    if ($composer$iv.inserting) {
                        $composer$iv.createNode(factory$iv);
                    } else {
                        $composer$iv.useNode();
                    }
                    Composer $this$set$iv4 = $composer$iv;
                    ComposeUtils.set($this$set$iv4, stepsPolicy, setMeasurePolicy);
                    ComposeUtils.set($this$set$iv4, stepsScope, setCompositionLocalScope);
                    HashUtil.applyCompositeKeyHash(hash$iv11, $this$set$iv4, setCompositeKeyHash, $this$set$iv4, setResolvedCompositionLocals);
                    ComposeUtils.set($this$set$iv4, stepsMaterialized, setModifier);
                    // Step labels are passed as the strings "1", "2" and "3", with an
                    // outline-colored divider between each pair.
                    PermissionScreens.step("1", new AnnotatedString(CommonUtils.string(R.string.permission_denied_step_1, $composer$iv)), $composer$iv, 6);
                    float dividerThickness = 1;
                    MaterialComponents.divider(null, dividerThickness, MaterialComponents.colors($composer$iv).outline, $composer$iv, 48, 1);
                    // This replaceable group wraps building step 2's rich text and is closed by
                    // the endGroup(false) after toAnnotatedString. Each bold span gets its own
                    // inner group.
                    $composer$iv.startReplaceableGroup(48131845);
                    AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
                    builder.append(CommonUtils.string(R.string.permission_denied_step_2_prefix, $composer$iv));
                    $composer$iv.startReplaceableGroup(48135745);
                    // pushStyle returns an index. Popping it in finally restores the builder's
                    // style even if the lookup throws, so later appends are not bold.
                    int pushStyle = builder.pushStyle(new SemanticsValue(0L, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
                    try {
                        builder.append(CommonUtils.string(R.string.permission_denied_step_2_permissions, $composer$iv));
                    } finally {
                        builder.pop(pushStyle);
                    }
                    $this$set$iv4.endGroup(false);
                    // The separator is appended outside any pushed style, so it stays in the plain
                    // weight between the two bold spans.
                    builder.append(CommonUtils.string(R.string.permission_denied_step_2_separator, $composer$iv));
                    $this$set$iv4.startReplaceableGroup(48145184);
                    int pushStyle2 = builder.pushStyle(new SemanticsValue(0L, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
                    try {
                        builder.append(CommonUtils.string(R.string.permission_denied_step_2_microphone, $composer$iv));
                    } finally {
                        builder.pop(pushStyle2);
                    }
                    $this$set$iv4.endGroup(false);
                    // The result holds, in order: the prefix, bold permissions, the separator and
                    // bold microphone text.
                    AnnotatedString annotatedString = builder.toAnnotatedString();
                    $this$set$iv4.endGroup(false);
                    PermissionScreens.step("2", annotatedString, $composer$iv, 6);
                    MaterialComponents.divider(null, dividerThickness, MaterialComponents.colors($composer$iv).outline, $composer$iv, 48, 1);
                    PermissionScreens.step("3", new AnnotatedString(CommonUtils.string(R.string.permission_denied_step_3, $composer$iv)), $composer$iv, 6);
                    // Closes the steps column before the buttons column is opened as its sibling.
                    $this$set$iv4.endGroup(true);
                    Modifier buttonsModifier = ModifierBuilders.padding(Colors.INSTANCE, 0.0F, 16, 0.0F, 0.0F, 13);
                    // The buttons column spaces its children by 10, unlike the root column's
                    // arrangement.
                    ColumnMeasurePolicy buttonsPolicy = ColumnPlacement.measurePolicy(Arrangement.spacedBy(10), columnAlignment, $composer$iv, 6);
                    int hash$iv14 = Long.hashCode($composer$iv.compoundKeyHash);
                    CompositionLocalScope buttonsScope = $composer$iv.currentCompositionLocalScope();
                    Modifier buttonsMaterialized = ModifierMaterializer.materialize($composer$iv, buttonsModifier);
                    $composer$iv.startNode();
                    if ($composer$iv.inserting) {
                        $composer$iv.createNode(factory$iv);
                    } else {
                        $composer$iv.useNode();
                    }
                    Composer $this$set$iv5 = $composer$iv;
                    ComposeUtils.set($this$set$iv5, buttonsPolicy, setMeasurePolicy);
                    ComposeUtils.set($this$set$iv5, buttonsScope, setCompositionLocalScope);
                    HashUtil.applyCompositeKeyHash(hash$iv14, $this$set$iv5, setCompositeKeyHash, $this$set$iv5, setResolvedCompositionLocals);
                    ComposeUtils.set($this$set$iv5, buttonsMaterialized, setModifier);
                    // The open-settings button spans the full width and uses a rounded 16 shape.
                    Modifier settingsModifier = TestTagModifier.testTag(SizeModifiers.fillMaxWidth(Colors.INSTANCE, 1.0F), "permission-denied-open-settings");
                    ComposeColor settingsShape = Palette.rounded(16);
                    SpacingConfig settingsPadding = ModifierBuilders.paddingValues(1, 16);
                    // Clicking the button runs newChatAction, the first constructor argument, and
                    // its label comes from PermissionScreens.openSettingsLabel.
                    MaterialComponents.button(this.newChatAction, settingsModifier, false, settingsShape, null, null, null, settingsPadding, PermissionScreens.openSettingsLabel, $composer$iv, 817889328, 372);
                    Modifier rowModifier = SizeModifiers.fillMaxWidth(Colors.INSTANCE, 1.0F);
                    // A full-width row built with Arrangement.horizontal holds the not-now button
                    // below the settings button.
                    RowPlacement rowPolicy = RowLayout.measurePolicy(Arrangement.horizontal, Alignments.rowVertical, $composer$iv, 6);
                    int hash$iv17 = Long.hashCode($composer$iv.compoundKeyHash);
                    CompositionLocalScope rowScope = $composer$iv.currentCompositionLocalScope();
                    Modifier rowMaterialized = ModifierMaterializer.materialize($composer$iv, rowModifier);
                    $composer$iv.startNode();
                    if ($composer$iv.inserting) {
                        $composer$iv.createNode(factory$iv);
                    } else {
                        $composer$iv.useNode();
                    }
                    Composer $this$set$iv6 = $composer$iv;
                    ComposeUtils.set($this$set$iv6, rowPolicy, setMeasurePolicy);
                    ComposeUtils.set($this$set$iv6, rowScope, setCompositionLocalScope);
                    HashUtil.applyCompositeKeyHash(hash$iv17, $this$set$iv6, setCompositeKeyHash, $this$set$iv6, setResolvedCompositionLocals);
                    ComposeUtils.set($this$set$iv6, rowMaterialized, setModifier);
                    Modifier notNowModifier = TestTagModifier.testTag(SizeModifiers.height(Colors.INSTANCE, 44), "permission-denied-not-now");
                    // The not-now button is 44 tall and, when clicked, runs settingsAction, the
                    // second constructor argument.
                    MaterialComponents.textButton(this.settingsAction, notNowModifier, false, null, null, null, PermissionScreens.notNowLabel, $composer$iv, 805306416, 508);
                    // Closes the row, then the buttons column, then the root column, in the
                    // reverse order they were opened.
                    $this$set$iv6.endGroup(true);
                    $this$set$iv5.endGroup(true);
                    $this$set$iv4.endGroup(true);
                } else {
                    // Reached when shouldExecute says not to emit. skipToGroupEnd moves past this
                    // variant's whole tree without rebuilding it.
                    $composer$iv.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
		}
	}
}
