/*
 * Renders one text string as composable content for the case chosen at construction, and is called
 * through b with a scope argument, a composer and an Integer of change flags. Every case casts and
 * null-checks the scope argument but never uses it otherwise. Each then applies the same skip test
 * and calls i6_2.b with text and a case-specific set of size, colour and style arguments.
 * ComposeLambda's default case builds it with case 9, which lands in the default branch.
 */
package app.ui.compose;

import app.compose.s1_2;

import ba.z_2;

import app.ui2.k0_2;

import h3.k_2;

import oa.q_2;

import app.common.m_2;

import yb.l_2;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.l1_2;

public final class TextLambda implements q_2 {
    /**
     * Values 0 to 8 select a numbered case; 9 and every other value use the default branch, which
     * draws exactly as cases 0 and 8 do.
     */
    public final int caseIndex;
    /**
     * The only string any branch draws, fixed when the object is built.
     */
    public final String text;

    public TextLambda(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object b(Object params1, Object composer, Object changed) {
        switch (caseIndex) {
            case 0: {
                s1_2 TopLevel = (s1_2) params1;
                k0_2 LoopLanguages = (k0_2) composer;
                int trackId = (Integer) changed;
                TopLevel.getClass();
                // The body runs only when R returns true for the low bit of trackId and for
                // whether bits masked by 0x11 differ from 16. trackId 16 gives R(0, false), and
                // trackId 17 gives R(1, true); on false, only U is called.
                if (LoopLanguages.R(trackId & 1, (trackId & 0x11) != 16)) {
                    // Size and line height are both l_2.f0(13). The last three ints, 1597440, 48
                    // and 260010, are the same as in case 8 and the default branch.
                    long words = l_2.f0(13);
                    long proxy = l_2.f0(13);
                    k_2 d3 = k_2.p;
                    // The colour is field a of the c0_2 that the composer's j returns for d0_2.a.
                    c0_2 AgentMapping = (c0_2) LoopLanguages.j(d0_2.a);
                    i6_2.b(text, null, AgentMapping.a, words, null, d3, null, 0L, null, null, proxy, 0, false, 0, 0, null, LoopLanguages, 1597440, 48, 260010);
                    return z_2.a;
                }
                LoopLanguages.U();
                return z_2.a;
            }
            case 1: {
                s1_2 ApplySyncResults = (s1_2) params1;
                k0_2 DownloadTranscript = (k0_2) composer;
                int i = (Integer) changed;
                ApplySyncResults.getClass();
                if (DownloadTranscript.R(i & 1, (i & 0x11) != 16)) {
                    // Cases 1 and 2 are identical: size and line height are l_2.f0(16) with k_2.p,
                    // and 0L is passed where case 0 passes a colour.
                    long AttachmentList = l_2.f0(16);
                    long UploadRecording = l_2.f0(16);
                    k_2 f = k_2.p;
                    i6_2.b(text, null, 0L, AttachmentList, null, f, null, 0L, null, null, UploadRecording, 0, false, 0, 0, null, DownloadTranscript, 1597440, 48, 260014);
                    return z_2.a;
                }
                DownloadTranscript.U();
                return z_2.a;
            }
            case 2: {
                s1_2 ClickText = (s1_2) params1;
                k0_2 CollectorApp = (k0_2) composer;
                int value = (Integer) changed;
                ClickText.getClass();
                if (CollectorApp.R(value & 1, (value & 0x11) != 16)) {
                    long DownloadList = l_2.f0(16);
                    long Connect = l_2.f0(16);
                    k_2 i2 = k_2.p;
                    i6_2.b(text, null, 0L, DownloadList, null, i2, null, 0L, null, null, Connect, 0, false, 0, 0, null, CollectorApp, 1597440, 48, 260014);
                    return z_2.a;
                }
                CollectorApp.U();
                return z_2.a;
            }
            case 3: {
                s1_2 ExpandingLanguageField = (s1_2) params1;
                k0_2 LoopLanguagesRow = (k0_2) composer;
                int i3 = (Integer) changed;
                ExpandingLanguageField.getClass();
                if (LoopLanguagesRow.R(i3 & 1, (i3 & 0x11) != 16)) {
                    // Passes 2 and 1 in two int positions that the other cases leave at 0, then
                    // calls l1_2.b with m_2.k() after the text.
                    i6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, LoopLanguagesRow, 0, 24960, 241662);
                    l1_2.b(m_2.k(), null, null, 0L, LoopLanguagesRow, 48, 12);
                    return z_2.a;
                }
                LoopLanguagesRow.U();
                return z_2.a;
            }
            case 4: {
                s1_2 ResultPill = (s1_2) params1;
                k0_2 TitleMetaRow = (k0_2) composer;
                int i4 = (Integer) changed;
                ResultPill.getClass();
                if (TitleMetaRow.R(i4 & 1, (i4 & 0x11) != 16)) {
                    // Only the colour is set here, taken from field w of the c0_2 that j returns
                    // for d0_2.a; the size arguments stay 0L.
                    long ApplySearchLocalTranscript = ((c0_2) TitleMetaRow.j(d0_2.a)).w;
                    i6_2.b(text, null, ApplySearchLocalTranscript, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TitleMetaRow, 0, 0, 262138);
                    return z_2.a;
                }
                TitleMetaRow.U();
                return z_2.a;
            }
            case 5: {
                s1_2 ActionBar = (s1_2) params1;
                k0_2 FolderChips = (k0_2) composer;
                int i5 = (Integer) changed;
                ActionBar.getClass();
                if (FolderChips.R(i5 & 1, (i5 & 0x11) != 16)) {
                    // Cases 5, 6 and 7 each pass only text, the composer and the same fixed ints,
                    // so they draw alike.
                    i6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, FolderChips, 0, 0, 262142);
                    return z_2.a;
                }
                FolderChips.U();
                return z_2.a;
            }
            case 6: {
                s1_2 FolderChips = (s1_2) params1;
                k0_2 DetectedLanguageBadge = (k0_2) composer;
                int i6 = (Integer) changed;
                FolderChips.getClass();
                if (DetectedLanguageBadge.R(i6 & 1, (i6 & 0x11) != 16)) {
                    i6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, DetectedLanguageBadge, 0, 0, 262142);
                    return z_2.a;
                }
                DetectedLanguageBadge.U();
                return z_2.a;
            }
            case 7: {
                s1_2 DetectedLanguageBadge = (s1_2) params1;
                k0_2 TitledCard = (k0_2) composer;
                int i7 = (Integer) changed;
                DetectedLanguageBadge.getClass();
                if (TitledCard.R(i7 & 1, (i7 & 0x11) != 16)) {
                    i6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TitledCard, 0, 0, 262142);
                    return z_2.a;
                }
                TitledCard.U();
                return z_2.a;
            }
            case 8: {
                s1_2 QueueStats = (s1_2) params1;
                k0_2 ConnectingState = (k0_2) composer;
                int i8 = (Integer) changed;
                QueueStats.getClass();
                if (ConnectingState.R(i8 & 1, (i8 & 0x11) != 16)) {
                    long LoopingState = l_2.f0(13);
                    long IdleState = l_2.f0(13);
                    k_2 ErrorState = k_2.p;
                    c0_2 EmptyState = (c0_2) ConnectingState.j(d0_2.a);
                    i6_2.b(text, null, EmptyState.a, LoopingState, null, ErrorState, null, 0L, null, null, IdleState, 0, false, 0, 0, null, ConnectingState, 1597440, 48, 260010);
                    return z_2.a;
                }
                ConnectingState.U();
                return z_2.a;
            }
            // Reached with 9 from ComposeLambda's default row, and with any other value outside 0
            // to 8.
            default: {
                s1_2 ScrollBottom = (s1_2) params1;
                k0_2 RealtimeMetaRow = (k0_2) composer;
                int i9 = (Integer) changed;
                ScrollBottom.getClass();
                if (RealtimeMetaRow.R(i9 & 1, (i9 & 0x11) != 16)) {
                    long EnvLabels = l_2.f0(13);
                    long DevicesDropdown = l_2.f0(13);
                    k_2 LevelsCanvas = k_2.p;
                    c0_2 PermissionsContent = (c0_2) RealtimeMetaRow.j(d0_2.a);
                    i6_2.b(text, null, PermissionsContent.a, EnvLabels, null, LevelsCanvas, null, 0L, null, null, DevicesDropdown, 0, false, 0, 0, null, RealtimeMetaRow, 1597440, 48, 260010);
                    return z_2.a;
                }
                RealtimeMetaRow.U();
                return z_2.a;
            }
        }
    }
}
