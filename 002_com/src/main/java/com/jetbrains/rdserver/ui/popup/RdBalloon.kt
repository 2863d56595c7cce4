/*
 * Implements the platform Balloon interface on the backend by turning the balloon's Swing content
 * into a BeBalloon model and publishing it in a session-wide map, instead of painting anything
 * locally. A call to show filters out some balloons and fires beforeShown. It then converts the
 * content, attaches a position context worked out from the target component, subscribes to hide
 * and remove events and stores the model under a per-instance id. Every teardown path goes through
 * hideAndDispose, which ends a nested lifetime so that subscriptions and converted content stop
 * together, then notifies listeners and removes the map entry. Log text comes from a string table
 * cached in the companion object.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.project
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.textControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

/**
 * Keeps all show/hide state per instance; the session selects which BackendPopupModelHost supplies
 * the balloon map and the parent lifetime.
 */
class RdBalloon(
    private val session: ClientAppSession,
    private val settings: RdBalloonSettings
) : Balloon {
    /**
     * Map shared by every balloon of the session, keyed by balloonRdMapId; adding an entry
     * publishes a balloon and removing it withdraws that balloon.
     */
    private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons

    /**
     * Nested in the model host's Disposable, so disposing the host also ends this balloon's
     * lifetime; hideAndDispose terminates it, and every advise and the content conversion in show
     * are bound to it.
     */
    private val lifetimeDefinition = (BackendPopupModelHost.getInstance(session) as Disposable).defineNestedLifetime()
    private val lifetime: Lifetime = lifetimeDefinition.lifetime

    /**
     * idCounter is a companion AtomicInteger shared by all instances, so ids are distinct within
     * the process and the first one is 1.
     */
    private val balloonRdMapId = idCounter.incrementAndGet()

    /**
     * Stays null until show builds the model, which makes both revalidate overloads do nothing
     * before the balloon is shown.
     */
    private var balloonBeModel: BeBalloon? = null
    /**
     * A copy-on-write set ignores duplicate listeners, and each fire loop iterates a snapshot, so
     * a listener added during a callback is not called in that round.
     */
    private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet()

    private var myOnClickListener: ActionListener? = null

    /**
     * Set to true after beforeShown listeners run and reset in hideAndDispose; it blocks a second
     * show and is what wasFadedIn reports.
     */
    private var isShown = false;
    /**
     * Remembers the container the content was added to, so hideAndDispose removes it from that
     * same container.
     */
    private var showingContainer: ShowingContainer? = null


    /**
     * Wraps a fixed point in a Static tracker; enrichContext checks for Static to read the anchor
     * component from the point instead of the tracker.
     */
    override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
        show(PositionTracker.Static(target) as PositionTracker<Balloon>, preferredPosition)
    }

    /**
     * The pane must be non-null (the !! throws otherwise); the balloon is anchored at the pane's
     * top-left corner and placed above it.
     */
    override fun show(pane: JLayeredPane?) {
        show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
    }

    /**
     * Anchors at the component's middle: a 200x100 component gives the point (100, 50), with
     * integer division rounding odd sizes down.
     */
    override fun showInCenterOf(component: JComponent?) {
        val size: Dimension = component!!.size
        show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
    }

    /**
     * Returns early, without firing listeners or changing state, when the content carries the
     * fake-balloon or notification-balloon client property, when this balloon is already shown, or
     * when the tracker's component is not visible.
     */
    override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
        val seed = 84556563120394L
        logger.trace(decryptString(-1541907480 - 60100, 1542038550 - 61633, seed.toInt()))
        if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
            logger.trace(decryptString(-1541907480 - 60099, -1542038550 + 59332, seed.toInt()))
            return
        }
        if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
            logger.trace(decryptString(-1541907480 - 60102, 1542038550 - 47916, seed.toInt()))
            return
        }
        if (isShown) {
            logger.trace(decryptString(-1541907480 - 60101, -1542038550 + 48163, seed.toInt()))
            return
        }
        // A null tracker or a tracker without a component counts as visible, so only a real
        // component with isVisible false stops the show.
        val hidden = tracker?.component?.let { !it.isVisible } ?: false
        if (hidden) {
            logger.trace(decryptString(-1541907480 - 60104, -1542038550 + 60774, seed.toInt()))
            return
        }

        // Listeners run before isShown flips, so wasFadedIn still returns false inside
        // beforeShown.
        fireBeforeShown()
        isShown = true

        // The project comes from the tracker component's data context and is null when there is no
        // component; ShowingContainer.getInstance receives it either way.
        val project: Project? = tracker?.component?.let { DataManager.getInstance().getDataContext(it).project }
        showingContainer = ShowingContainer.getInstance(project)
        showingContainer?.add(settings.content)

        // The content is converted with the balloon's lifetime, so the conversion's subscriptions
        // end when hideAndDispose terminates it.
        val control = BeBehaviorControl(
            settings.content.toBeModel(TrackOptions(session, conversionContext = BeConversionContext.POPUP), lifetime)
        )
        val beBalloon = BeBalloon(control, settings.toBeModel())
        // The position context is set before the model enters the map, so the entry is published
        // with its placement already filled in.
        enrichContext(beBalloon, tracker, preferredPosition)
        balloonBeModel = beBalloon

        // A hide coming from the model side carries a result that becomes the isOk flag passed to
        // onClosed listeners.
        beBalloon.hideWithResult.advise(lifetime) { result: Boolean ->
            val lambdaSeed = 129223218756819L
            logger.trace { decryptString(-537780210 + 60634, 537780210 - 58047, lambdaSeed.toInt()) + result }
            hideAndDispose(result)
        }
        // Watches the whole session map; only removal of this balloon's own id hides it, while
        // events for other ids are only logged.
        beBalloons.adviseAddRemove(lifetime) { eventType: AddRemove, rdMapId: Int, _: BeBalloon ->
            val lambdaSeed = 28625982327494L
            logger.trace {
                decryptString(-25296510 - 1682, 25296510 + 7741, lambdaSeed.toInt()) + eventType +
                    decryptString(-25296510 - 1681, -25296510 - 16065, lambdaSeed.toInt()) + rdMapId
            }
            // When hideAndDispose removes the entry itself, the lifetime has already been
            // terminated, so this handler is not re-entered for that removal.
            if (rdMapId == balloonRdMapId && eventType == AddRemove.Remove) {
                logger.trace { decryptString(-25296510 - 1676, -25296510 - 22847, lambdaSeed.toInt()) + rdMapId }
                hideAndDispose(false)
            } else {
                logger.trace(decryptString(-25296510 - 1675, 25296510 + 19420, lambdaSeed.toInt()))
            }
        }

        logger.trace {
            decryptString(-1541907480 - 60090, -1541907480 - 58865, seed.toInt()) + balloonRdMapId +
                decryptString(-1541907480 - 60089, 1542038550 - 54799, seed.toInt())
        }
        // The entry is published only after both subscriptions exist, so a removal or hide
        // arriving right after publication is not missed.
        beBalloons[balloonRdMapId] = beBalloon

        // A first layout update is requested once the entry is in the map.
        beBalloon.updateLayout.fire(Unit)
        // Publishes balloonShown on the application message bus; the getter below fetches the
        // publisher on every access.
        balloonListener.balloonShown(this)
    }

    private val balloonListener: com.intellij.openapi.ui.popup.BalloonListener
        get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)


    /**
     * Leaves the context unset when there is no tracker or it yields no location; the branches
     * below pick an editor, gutter or generic context by the target component's type.
     */
    private fun enrichContext(beBalloon: BeBalloon, tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
        val point: RelativePoint = tracker?.recalculateLocation(this) ?: return
        val position: BePosition = BeUtil.toBePosition(preferredPosition)
        // A Static tracker is built from a RelativePoint, so its point's original component is
        // used as the target; other trackers supply their own component.
        val target: Component? = if (tracker is PositionTracker.Static) point.originalComponent else tracker.component
        when {
            // The provider's answer is preferred when it is already an editor context; otherwise
            // one is built from the editor's text control id.
            target is EditorComponentImpl -> {
                val ctx = BeBackendContextProvider.getPointContext(session, point, null)
                if (ctx is BePopupPositionEditorContext) {
                    beBalloon.context.set(ctx)
                } else {
                    val editor = target.editor
                    // An editor without a text control id gets no context at all.
                    val textControlId = editor.textControlId ?: return
                    val anchorPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
                    // Without an anchor position in the editor's user data the context holds only
                    // the control id and position; with one, the visual anchor is converted to a
                    // logical line, column and leansForward flag.
                    if (anchorPosition == null) {
                        beBalloon.context.set(BePopupPositionEditorContext(textControlId, position))
                    } else {
                        val logicalPosition = editor.visualToLogicalPosition(anchorPosition)
                        beBalloon.context.set(BePopupPositionEditorAnchorContext(BeEditorAnchor(
                                logicalPosition.line,
                                logicalPosition.column,
                                logicalPosition.leansForward), textControlId, position))
                    }
                }
            }
            // Gutter balloons need an EditorImpl that has a synchronizer and a text control id;
            // any missing piece returns with no context set.
            target is EditorGutterComponentEx -> {
                val editor = target.editor
                if (editor !is EditorImpl) {
                    return
                }
                val synchronizer = BackendEditorHost.getSynchronizer(editor) ?: return
                val textControlId = synchronizer.textControlId ?: return
                // The line is the logical line under the point's y coordinate in the gutter, so
                // the balloon is tied to a document line rather than to pixels.
                beBalloon.context.set(BePopupPositionEditorGutterContext(
                        editor.xyToLogicalPosition(point.originalPoint).line,
                        textControlId = textControlId,
                        position = position))
            }
            else -> {
                // Any other component relies on the provider alone; a null result leaves the
                // context unset.
                val context = BeBackendContextProvider.getPointContext(session, point, position = position)
                if (context != null) {
                    beBalloon.context.set(context)
                }
            }
        }
    }

    /**
     * Always reports a zero size, and setBounds below ignores its argument, so backend-side layout
     * calls have no effect on this balloon.
     */
    override fun getPreferredSize(): Dimension {
        return Dimension(0, 0)
    }

    override fun setBounds(bounds: Rectangle?) {
    }

    override fun addListener(listener: JBPopupListener) {
        myPopupListeners.add(listener)
    }

    /**
     * Each listener receives its own event object.
     */
    private fun fireBeforeShown() {
        for (each in myPopupListeners) {
            each.beforeShown(LightweightWindowEvent(this))
        }
    }

    /**
     * isOk passes through unchanged from hide(ok), a model-side hide result, or false from hide()
     * and dispose().
     */
    private fun fireOnClosed(isOk: Boolean) {
        for (each in myPopupListeners) {
            each.onClosed(LightweightWindowEvent(this, isOk))
        }
    }


    /**
     * Same as hide(false).
     */
    override fun hide() {
        logger.trace(decryptString(-3932100 - 27680, 3932100 + 2759, 46750722974781L.toInt()))
        hideAndDispose(false)
    }

    override fun hide(ok: Boolean) {
        val seed = 24638107008143L
        logger.trace(decryptString(2120319390 + 51983, 2120319390 + 37453, seed.toInt()) + ok +
            decryptString(2120319390 + 51982, 2120319390 + 52416, seed.toInt()))
        hideAndDispose(ok)
    }

    /**
     * Idempotent: the first call does the teardown, and later calls, including the one from
     * Disposer.dispose(this) through dispose(), return at the lifetime check.
     */
    private fun hideAndDispose(isOk: Boolean) {
        val seed = 41679131882333L
        logger.trace(decryptString(-769249830 + 5511, -769249830 + 20707, seed.toInt()) + isOk)

        if (lifetimeDefinition.isNotAlive) {
            logger.trace(decryptString(-769249830 + 5510, -769249830 - 9322, seed.toInt()))
            return
        }
        // isShown is cleared and the content leaves its container before the lifetime ends.
        logger.trace(decryptString(-769249830 + 5513, -769249830 - 3886, seed.toInt()))
        isShown = false;
        showingContainer?.remove(settings.content)

        logger.trace(decryptString(-769249830 + 5512, -769249830 + 19192, seed.toInt()))
        // Terminating here ends the hide and map subscriptions before the map entry is removed
        // below, so that removal does not call back into this method.
        lifetimeDefinition.terminate()

        // Listeners are called after termination, so isDisposed and wasFadedOut already return
        // true inside onClosed.
        fireOnClosed(isOk)

        logger.trace(decryptString(-769249830 + 5515, 769249830 - 3750, seed.toInt()) + balloonRdMapId +
            decryptString(-769249830 + 5514, -769249830 - 2028, seed.toInt()))
        // Removing the entry withdraws the balloon from the session map.
        beBalloons.remove(balloonRdMapId)

        // Disposer.dispose calls dispose(), which re-enters this method and returns at the
        // lifetime check.
        Disposer.dispose(this)
    }

    override fun setAnimationEnabled(enabled: Boolean) {}
    /**
     * True only between a successful show and the next hide.
     */
    override fun wasFadedIn(): Boolean {
        return isShown
    }

    /**
     * Fade-out and disposal are both tied to the end of the lifetime, so this matches isDisposed.
     */
    override fun wasFadedOut(): Boolean {
        return lifetime.isAlive.not()
    }

    override fun isDisposed(): Boolean = lifetime.isAlive.not()

    /**
     * Only the settings change here; show reads the title when it calls settings.toBeModel.
     */
    override fun setTitle(title: String?) {
        settings.setTitle(title)
    }

    override fun dispose() {
        hideAndDispose(false)
    }

    /**
     * Requests a fresh layout for a balloon that has been shown; before show, balloonBeModel is
     * null and nothing happens.
     */
    override fun revalidate() {
        (balloonBeModel ?: return).updateLayout.fire(Unit)
    }

    /**
     * The tracker argument is ignored; this behaves like revalidate().
     */
    override fun revalidate(tracker: PositionTracker<Balloon>) {
        (balloonBeModel ?: return).updateLayout.fire(Unit)
    }

    fun setOnClickListener(onClickListener: ActionListener?) {
        myOnClickListener = onClickListener
    }

    /**
     * Holds state shared by every instance: the id counter, the logger and the string table used
     * for log text.
     */
    companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Unpacks the encoded string table that decryptString reads from.
        init {
            // The table has 31 slots, filled in order by the loop below.
            val table = arrayOfNulls<String>(31)
            var count = 0
            var packed = ""
            var packedLength = packed.length
            var chunkLength = 7
            var offset = -1
            var key = 121
            var secondPart = false
            // Each chunk is XORed character by character with key xor a mask that repeats every
            // seven positions. The character right after a chunk gives the next chunk's length.
            // When the first packed string runs out, a second pass starts with key 15 and a first
            // chunk length of 28, and the loop ends after that pass.
            while (true) {
                offset++
                val chars = packed.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    val mask = when (index % 7) {
                        0 -> 62
                        1 -> 102
                        2 -> 122
                        3 -> 33
                        4 -> 58
                        5 -> 47
                        else -> 52
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                table[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < packedLength) {
                    chunkLength = packed[offset].code
                    continue
                }
                if (secondPart) {
                    break
                }
                secondPart = true
                packed = ""
                packedLength = packed.length
                chunkLength = 28
                offset = -1
                key = 15
            }
            // decryptedStrings is a cache of the same size, filled lazily by decryptString.
            encryptedStrings = table
            decryptedStrings = arrayOfNulls(31)
        }

        private val logger: Logger = Logger.getInstance(RdBalloon::class.java)
        private val idCounter = AtomicInteger()

        /**
         * The slot is the low 16 bits of index xor seed xor a fixed constant. Each call site
         * passes an index, key bits and a seed, and the decoded result is cached per slot, so only
         * the first call for a slot does the work.
         */
        private fun decryptString(index: Int, keyBits: Int, seed: Int): String {
            val slot = (index xor seed xor 0xfffff02c.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the stored string's first character selects a shift from a fixed
                // 256-entry table; any value outside the listed cases gives 59.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 236; 1 -> 158; 2 -> 191; 3 -> 93; 4 -> 137; 5 -> 64; 6 -> 87; 7 -> 230
                    8 -> 175; 9 -> 235; 10 -> 38; 11 -> 94; 12 -> 177; 13 -> 155; 14 -> 120; 15 -> 108
                    16 -> 213; 17 -> 159; 18 -> 23; 19 -> 103; 20 -> 107; 21 -> 35; 22 -> 28; 23 -> 19
                    24 -> 50; 25 -> 53; 26 -> 239; 27 -> 234; 28 -> 15; 29 -> 143; 30 -> 227; 31 -> 243
                    32 -> 113; 33 -> 83; 34 -> 73; 35 -> 42; 36 -> 100; 37 -> 181; 38 -> 70; 39 -> 183
                    40 -> 224; 41 -> 132; 42 -> 112; 43 -> 166; 44 -> 16; 45 -> 136; 46 -> 24; 47 -> 147
                    48 -> 88; 49 -> 2; 50 -> 209; 51 -> 222; 52 -> 252; 53 -> 208; 54 -> 188; 55 -> 151
                    56 -> 78; 57 -> 203; 58 -> 218; 59 -> 228; 60 -> 255; 61 -> 192; 62 -> 55; 63 -> 172
                    64 -> 40; 65 -> 195; 66 -> 61; 67 -> 68; 68 -> 249; 69 -> 91; 70 -> 99; 71 -> 248
                    72 -> 57; 73 -> 210; 74 -> 54; 75 -> 122; 76 -> 153; 77 -> 202; 78 -> 144; 79 -> 58
                    80 -> 86; 81 -> 67; 82 -> 76; 83 -> 167; 84 -> 189; 85 -> 148; 86 -> 162; 87 -> 36
                    88 -> 160; 89 -> 46; 90 -> 98; 91 -> 127; 92 -> 51; 93 -> 186; 94 -> 163; 95 -> 197
                    96 -> 45; 97 -> 117; 98 -> 69; 99 -> 140; 100 -> 157; 101 -> 39; 102 -> 219; 103 -> 104
                    104 -> 47; 105 -> 29; 106 -> 12; 107 -> 89; 108 -> 75; 109 -> 111; 110 -> 253; 111 -> 97
                    112 -> 247; 113 -> 152; 114 -> 173; 115 -> 135; 116 -> 82; 117 -> 31; 118 -> 65; 119 -> 176
                    120 -> 131; 121 -> 66; 122 -> 199; 123 -> 9; 124 -> 106; 125 -> 149; 126 -> 34; 127 -> 178
                    128 -> 244; 129 -> 241; 130 -> 226; 131 -> 5; 132 -> 251; 133 -> 56; 134 -> 13; 135 -> 215
                    136 -> 60; 137 -> 43; 138 -> 37; 139 -> 207; 140 -> 156; 141 -> 0; 142 -> 169; 143 -> 129
                    144 -> 116; 145 -> 79; 146 -> 229; 147 -> 48; 148 -> 194; 149 -> 133; 150 -> 142; 151 -> 25
                    152 -> 118; 153 -> 164; 154 -> 254; 155 -> 200; 156 -> 145; 157 -> 11; 158 -> 62; 159 -> 105
                    160 -> 33; 161 -> 171; 162 -> 101; 163 -> 221; 164 -> 205; 165 -> 206; 166 -> 125; 167 -> 124
                    168 -> 165; 169 -> 109; 170 -> 6; 171 -> 233; 172 -> 231; 173 -> 77; 174 -> 41; 175 -> 179
                    176 -> 32; 177 -> 242; 178 -> 52; 179 -> 119; 180 -> 123; 181 -> 85; 182 -> 139; 183 -> 114
                    184 -> 246; 185 -> 7; 186 -> 92; 187 -> 170; 188 -> 81; 189 -> 1; 190 -> 22; 191 -> 174
                    192 -> 128; 193 -> 3; 194 -> 95; 195 -> 182; 196 -> 26; 197 -> 168; 198 -> 20; 199 -> 198
                    200 -> 72; 201 -> 190; 202 -> 204; 203 -> 44; 204 -> 201; 205 -> 110; 206 -> 138; 207 -> 126
                    208 -> 154; 209 -> 232; 210 -> 225; 211 -> 17; 212 -> 220; 213 -> 196; 214 -> 216; 215 -> 237
                    216 -> 18; 217 -> 211; 218 -> 30; 219 -> 74; 220 -> 150; 221 -> 161; 222 -> 14; 223 -> 187
                    224 -> 121; 225 -> 146; 226 -> 71; 227 -> 80; 228 -> 130; 229 -> 8; 230 -> 238; 231 -> 90
                    232 -> 250; 233 -> 185; 234 -> 63; 235 -> 217; 236 -> 240; 237 -> 96; 238 -> 223; 239 -> 212
                    240 -> 193; 241 -> 49; 242 -> 10; 243 -> 214; 244 -> 180; 245 -> 4; 246 -> 245; 247 -> 102
                    248 -> 21; 249 -> 134; 250 -> 27; 251 -> 84; 252 -> 184; 253 -> 141; 254 -> 115
                    else -> 59
                }
                // Two starting keys come from the low byte and the second byte of keyBits xor
                // seed, each minus shift and wrapped into 0..255; for example, byte 10 with shift
                // 38 gives -28, which becomes 228.
                val mixed = keyBits xor seed
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys. After each use, a key is
                // rotated right by three bits, XORed with the character just produced and masked
                // to 8 bits, so each output depends on the earlier characters of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[i].code) and 0xff
                    }
                }
                // The decoded string is interned and cached, so later calls for this slot return
                // it directly.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
