/*
 * Runs every screen of a blackjack card-counting game on one FullCanvas. A background thread ticks
 * the current screen, keyPressed changes it, and paint draws it into an off-screen image that is
 * then copied to the display. The field canvasState picks the screen, and run, keyPressed and
 * paint each switch on it. The first paint calls initialize, which opens the language picker (14);
 * from there the flow goes through the sound prompt (15), the splash logos (0) and the intro text
 * (1) to the main menu (2). A screen change calls releaseStateImages and then loadStateImages,
 * because release reads the old canvasState and load sets the new one. Blacklist scores, names and
 * options persist through three RecordStorage stores, and a BlackjackTable owns play while the
 * state is 5.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implementing Runnable makes the canvas the body of the tick thread that startThread creates.
 * Being a FullCanvas, it draws over the whole screen and gets the soft keys as the raw codes -6
 * and -7, which mapKey and the key handlers use.
 */
public final class GameCanvas extends FullCanvas
   implements Runnable
{
    //constructor
    public GameCanvas(TwentyOne twentyOne)
    {
        // Only plain defaults are set here. Layout, images, fonts and record stores wait for the
        // first paint, where initialize runs. lastScore of -1 means no finished game is waiting to
        // be entered in the blacklist.
        lastScore = -1;
        // Five blacklist slots kept highest first by insertScore. All start at zero, so the first
        // score of zero or more always ranks.
        scores = (new int[] {
            0, 0, 0, 0, 0
        });
        // -1 means no blacklist row is being edited. Otherwise it is the row where insertScore
        // placed lastScore and where paint puts the text field.
        newScoreRow = -1;
        // Persisted through optionStore. Index 1 holds handedness, 1 when mirrored; loadRecords
        // reads it back and handleOptionsKey writes it.
        options = new int[] {0, 0};
        typing = false;
        loadingImages = false;
        screenPainted = false;
        isVisible = false;
        mirrored = false;
        muted = false;
        confirmingExit = false;
        backBuffer = null;
        backBufferG = null;
        // Every slot starts as the current language's placeholder name. showHighScores later swaps
        // any of the six known placeholders for the current language's one.
        names = (new String[] {
            Strings.unknownName, Strings.unknownName, Strings.unknownName, Strings.unknownName, Strings.unknownName
        });
        thread = null;
        threadRunning = false;
        fps = 0;
        // Three lazily created players: slot 0 is the menu loop, slot 1 the city loop used on the
        // strategy and table screens, and slot 2 the one-shot cue played when sound is switched on
        // in options.
        music = new SoundPlayer[3];
        // -1 in both means the trial clock has not started; startGame resets them so each new game
        // starts its trial time from zero.
        RoundTime = -1L;
        ElapsedTime = -1L;
        smallSecretShown = false;
        largeSecretShown = false;
        midlet = twentyOne;
        // Makes the first paint run initialize and DemoConfig.loadConfig exactly once, under the
        // paint lock, before anything is drawn.
        firstPaint = true;
    }
    //method for game initialisation
    private void initialize()
    {
        // A fixed virtual size is handed to GameLayout, and screenWidth and screenHeight are then
        // taken from GameLayout. This replaces the clip size that paint stored just before calling
        // this method.
        vWidth = 128;
        vHeight = 160;
        GameLayout.setScreenSize(vHeight, vWidth);
        GameLayout.setView(2);
        screenWidth = GameLayout.screenWidth;
        screenHeight = GameLayout.screenHeight;
        // Must run before any screen is drawn, because GameLayout's sizes used throughout paint
        // come from here.
        initLayoutSizes();
        // 20 ticks per second makes splashCounter 120 ticks. Paint splits that into three 40-tick
        // bands, one per logo. The run loop sets fps back to 20 on every splash tick, so the bands
        // keep their length.
        fps = 20;
        threadRunning = true;
        isVisible = true;
        splashCounter = fps * 6;
        // This value never reaches a screen: loadStateImages(14) below resets selection to 0, the
        // first language.
        selection = 125;
        // Default player count; handleTableKey and handleTrialKey replace it with selection + 1
        // when a table is chosen.
        playerCount = 3;
        volumeLevel = 2;
        // Every screen, and the game itself, draws into backBufferG. Paint then copies the buffer
        // with one drawImage, so the display only ever gets finished frames.
        backBuffer = Image.createImage(screenWidth, screenHeight);
        backBufferG = backBuffer.getGraphics();
        // The language picker is the first screen. It comes before the fonts are created, which is
        // safe because nothing is drawn until this method returns to paint.
        loadStateImages(14);
        language = 0;
        // Loads or first writes the three stores. If a saved handedness exists, this also sets
        // mirrored before the first frame.
        openRecordStores();
        // Three renderers share backBufferG. pageFont and iconFont load the same white sheet, but
        // as separate instances each keeps its own text, wrap and scroll state. pageFont exists
        // only for the intro screen, and releaseStateImages for state 1 destroys it.
        pageFont = new TextRenderer(screenWidth, screenHeight, backBufferG);
        pageFont.load("/font/englishW.png", GameLayout.whiteFontWidths);
        textFont = new TextRenderer(screenWidth, screenHeight, backBufferG);
        textFont.load("/font/englishB.png", GameLayout.blackFontWidths);
        iconFont = new TextRenderer(screenWidth, screenHeight, backBufferG);
        iconFont.load("/font/englishW.png", GameLayout.whiteFontWidths);
    }
    //method for state screen images loading
    private void loadStateImages(int state)
    {
        // loadingImages makes keyPressed ignore keys during the load. Clearing screenPainted keeps
        // keys ignored until paint has finished one frame of the new state, so a key cannot act on
        // a screen the player has not yet seen.
        loadingImages = true;
        screenPainted = false;
        try
        {
            // Each case loads only the images that are still null. The caller has usually just
            // released the old state's images, so shared ones such as backgroundImage and
            // arrowsImage are loaded again; any an earlier state did not release are reused as
            // they are.
            switch(state)
            {
            // The three splash logos, shown in turn while splashCounter runs down in state 0.
            case 0:
                if(logoImage == null)
                    logoImage = Image.createImage("/logo.png");
                if(sonyLogoImage == null)
                    sonyLogoImage = Image.createImage("/sonylogo.png");
                if(gluLogoImage == null)
                    gluLogoImage = Image.createImage("/glu.png");
                break;

            // Main menu: background overlay, title art and the arrow sprite sheet for the menu
            // box.
            case 2:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                if(titleImage == null)
                    titleImage = Image.createImage("/Menu/title.png");
                if(arrowsImage == null)
                    arrowsImage = Image.createImage("/training/arrows.png");
                break;

            // Strategy screen: the card sheet (4 columns by 13 rows) and the glyph sheet (5 rows),
            // both clipped into cells by paint case 3.
            case 3:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                if(cardFacesImage == null)
                    cardFacesImage = Image.createImage("/Casino/cards-f.png");
                if(fontImage == null)
                    fontImage = Image.createImage("/font/font.png");
                break;

            // The ending screen's picture is not loaded here; prepareEnding loads endingImage
            // itself before this call.
            case 6:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                break;

            case 8:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                if(blacklistSelectImage == null)
                    blacklistSelectImage = Image.createImage("/blacklistselect.png");
                break;

            // Options screen: arrows plus the two sound icons, one of which paint chooses from
            // muted.
            case 9:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                if(arrowsImage == null)
                    arrowsImage = Image.createImage("/training/arrows.png");
                if(soundOnIcon == null)
                    soundOnIcon = Image.createImage("/option/opt-sound.png");
                if(soundOffIcon == null)
                    soundOffIcon = Image.createImage("/option/opt-sound_1.png");
                break;

            // Table picker: the table art, a five-column sheet of seated figures, and the arrows.
            case 10:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                if(tableImage == null)
                    tableImage = Image.createImage("/Casino/tablething.png");
                if(playersImage == null)
                    playersImage = Image.createImage("/Casino/tablepeople.png");
                if(arrowsImage == null)
                    arrowsImage = Image.createImage("/training/arrows.png");
                break;

            case 11:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                if(arrowsImage == null)
                    arrowsImage = Image.createImage("/training/arrows.png");
                break;

            case 12:
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                break;

            // Entering the language picker always starts on index 0, which paint case 14 shows as
            // the English name.
            case 14:
                if(selection != 0)
                    selection = 0;
                if(backgroundImage == null)
                    backgroundImage = Image.createImage("/ScreenShot/basic.png");
                if(titleImage == null)
                    titleImage = Image.createImage("/Menu/title.png");
                if(arrowsImage == null)
                    arrowsImage = Image.createImage("/training/arrows.png");
                break;

            // States with no case, such as 1 and 5, load nothing. The call still clears
            // screenPainted and sets canvasState.
            default:
                break;
            }
        }
        catch(IOException ioexception) { }
        loadingImages = false;
        // Set last, after loading, so the next releaseStateImages call frees this state's images.
        canvasState = state;
    }
    
    //method for releasing state screen images
    private void releaseStateImages() {
		// Frees only what the current canvasState loaded, so it must be called before
		// loadStateImages changes the state. A second call in a row finds the same fields already
		// null and does nothing more.
		switch (canvasState) {
		case 0:
			if (logoImage != null) {
				logoImage = null;
			}
			if (sonyLogoImage != null) {
				sonyLogoImage = null;
			}
			if (gluLogoImage != null) {
				gluLogoImage = null;
			}
			break;

		// State 1 holds no images; leaving it destroys pageFont instead. Only initialize creates
		// pageFont, so state 1 cannot be entered again after this.
		case 1:
			if (pageFont != null) {
				pageFont.release();
				pageFont = null;
			}
			break;

		case 2:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (titleImage != null) {
				titleImage = null;
			}
			if (arrowsImage != null) {
				arrowsImage = null;
			}
			break;

		case 3:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (cardFacesImage != null) {
				cardFacesImage = null;
			}
			if (fontImage != null) {
				fontImage = null;
			}
			break;

		// Also drops the ending picture that prepareEnding loaded for this screen.
		case 6:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (endingImage != null) {
				endingImage = null;
			}
			break;

		case 8:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (blacklistSelectImage != null) {
				blacklistSelectImage = null;
			}
			break;

		// arrowsImage is left as it is here; loadStateImages reuses it if the next screen needs
		// it.
		case 9:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (soundOnIcon != null) {
				soundOnIcon = null;
			}
			if (soundOffIcon != null) {
				soundOffIcon = null;
			}
			break;

		case 10:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (tableImage != null) {
				tableImage = null;
			}
			if (playersImage != null) {
				playersImage = null;
			}
			if (arrowsImage != null) {
				arrowsImage = null;
			}
			break;

		case 11:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (arrowsImage != null) {
				arrowsImage = null;
			}
			break;
			
		case 12:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			break;

		case 14:
			if (backgroundImage != null) {
				backgroundImage = null;
			}
			if (titleImage != null) {
				titleImage = null;
			}
			if (arrowsImage != null) {
				arrowsImage = null;
			}
			break;

		default:
			break;
		}

		// Drops have no effect until the garbage collector runs, so a collection is asked for
		// right after them, before the next screen loads its images.
		System.gc();
	}
    private void openRecordStores()
    {
        // Record counts are fixed per store: names, scores (5) and options (2).
        nameStore = new RecordStorage("name", 10);
        scoreStore = new RecordStorage("money", 5);
        optionStore = new RecordStorage("option", 2);
        // Only the score store's count decides. Any count other than five, such as an empty store
        // on first run, writes the current defaults to all three stores; exactly five loads all
        // three.
        if(scoreStore.getRecordCount() != 5)
        {
            saveRecords();
            return;
        } else
        {
            loadRecords();
            return;
        }
    }
    
    //method for saving records
    private void saveRecords()
    {
        // Writes each store in full. It runs on first run and after a blacklist name is confirmed;
        // handleOptionsKey saves only the option store.
        nameStore.saveStrings(names);
        scoreStore.saveInts(scores);
        optionStore.saveInts(options);
    }
    //method for loading records
    private void loadRecords()
    {
        for(int i = 0; i < 5; i++)
            names = nameStore.loadStrings();
        scores = scoreStore.loadInts();
        options = optionStore.loadInts();
        // Volume is not stored, so it returns to level 2 (40 after the ×20 in the play methods) on
        // every start.
        volumeLevel = 2;
        // options[1] of 1 restores the mirrored soft-key layout; any other value gives the
        // standard layout.
        if(options[1] == 1)
        {
            mirrored = true;
            return;
        } else
        {
            mirrored = false;
            return;
        }
    }
    
    //method for inserting score
    private void insertScore()
    {
        // Walks up from the bottom row, moving each lower-or-equal score down one slot and writing
        // lastScore into the freed slot. For example, {500,400,300,200,100} with lastScore 350:
        // j=4 writes 350 over 100, j=3 moves 200 down, j=2 moves 300 down and writes 350, and j=1
        // stops at 400. The result is {500,400,350,300,200} with newScoreRow 2. A tie ranks above
        // the existing entry, because only a strictly higher score stops the walk.
        boolean flag = false;
        for(int j = scores.length - 1; j >= 0; j--)
        {
            if(lastScore < scores[j])
                break;
            if(j != scores.length - 1)
            {
                scores[j + 1] = scores[j];
                // Names move down in step with scores, so the two arrays stay parallel. The new
                // row keeps its old name until the player confirms a new one.
                names[j + 1] = names[j];
            }
            scores[j] = lastScore;
            newScoreRow = j;
            flag = true;
        }

        // A placed score opens name entry. typing makes paint draw the field and makes
        // handleBlacklistKey pass keys to it.
        if(flag)
        {
            typing = true;
            typeBox = new TextInputField(this, backBufferG, "name", 0, 0, 2, 100, 8);
            // Position (0,0) is temporary; paint case 8 moves the field to newScoreRow's line on
            // every frame.
            typeBox.setPosition(0, 0);
            typeBox.setText("");
            typeBox.active = false;
            typeBox.commit();
        } else
        {
            // A score too low for all five slots leaves nothing to edit. Any text field left over
            // is cleared and destroyed, so the blacklist shows in read-only mode.
            newScoreRow = -1;
            typing = false;
            if(typeBox != null)
            {
                typeBox.backspace();
                typeBox.destroy();
                typeBox = null;
            }
        }
    }
    //method for showing the table selection
    public final void showTableMenu()
    {
        // The finished game's chips become lastScore, so the next startGame continues with the
        // same bankroll.
        if(game != null)
        {
            lastScore = game.chips;
            game.releaseImages();
            game = null;
        }
        // Frees the current state's images before loading the table screen. selection 0 makes the
        // picker open on the one-player table.
        releaseStateImages();
        selection = 0;
        loadStateImages(10);
    }
    
    //method for starting a new game
    private void startGame()
    {
        // Released first, while canvasState still names the screen being left.
        releaseStateImages();
        if(game != null)
        {
            lastScore = game.chips;
            game.releaseImages();
            game = null;
        }
        // The game draws into the shared back buffer, and paint case 5 calls game.paint.
        game = new BlackjackTable(this, backBufferG);
        game.startRound(playerCount);
        // -1 means no earlier game in this run, so play starts with 1000 chips; otherwise the
        // chips carry over.
        if(lastScore == -1)
            lastScore = 1000;
        game.chips = lastScore;
        // A slow 2 ticks per second while the table is idle. Any key in state 5 raises fps to 20.
        fps = 2;
        selection = 0;
        // Resetting both clocks gives every new game its full trial time.
        ElapsedTime = -1L;
        RoundTime = -1L;
        // State 5 has no images in loadStateImages; the call sets the state and holds keys until
        // the table has been painted once.
        loadStateImages(5);
    }
    
    //method for showing high scores
    private void showHighScores()
    {
        releaseStateImages();
        // lastScore of -1 means the blacklist was opened from the menu just to view it, so nothing
        // is inserted.
        if(lastScore != -1)
        {
            insertScore();
        } else
        {
            newScoreRow = -1;
        }
        // A text field exists only when a new score was placed. The message set here is drawn in
        // the box at the bottom of paint case 8.
        if(typeBox != null)
        {
            textScroll = 0;
            screenMessage = Strings.bannedMessage;
        }
        // Names saved while another language was active keep that language's placeholder, so any
        // of the six placeholders is replaced by the current one. Real player names are left as
        // they are.
        for(int i = 0; i < 5; i++)
            if(names[i].equals("Unknown") || names[i].equals("Inconnu") || names[i].equals("Unbekannt") || names[i].equals("Sconosciuto") || names[i].equals("Desconocido") || names[i].equals("Desconhecido"))
                names[i] = Strings.unknownName;

        loadStateImages(8);
    }
    //method for disposing
    public final void dispose()
    {
        // The thread stops first, so run leaves its loop at its next check. Every image, the game
        // and the fonts are then dropped before quit is called.
        stopThread();
        isVisible = false;
        if(backBuffer != null)
            backBuffer = null;
        if(backBufferG != null)
            backBufferG = null;
        if(logoImage != null)
            logoImage = null;
        if(sonyLogoImage != null)
            sonyLogoImage = null;
        if(gluLogoImage != null)
            gluLogoImage = null;
        if(titleImage != null)
            titleImage = null;
        if(backgroundImage != null)
            backgroundImage = null;
        if(tableImage != null)
            tableImage = null;
        if(playersImage != null)
            playersImage = null;
        if(cardFacesImage != null)
            cardFacesImage = null;
        if(fontImage != null)
            fontImage = null;
        if(endingImage != null)
            endingImage = null;
        if(blacklistSelectImage != null)
            blacklistSelectImage = null;
        if(arrowsImage != null)
            arrowsImage = null;
        if(game != null)
        {
            game.releaseImages();
            game = null;
        }
        if(pageFont != null)
        {
            pageFont.release();
            pageFont = null;
        }
        if(iconFont != null)
        {
            iconFont.release();
            iconFont = null;
        }
        if(textFont != null)
        {
            textFont.release();
            textFont = null;
        }
        if(typeBox != null)
        {
            typeBox.destroy();
            typeBox = null;
        }

        isVisible = false;
        System.gc();
        // Control passes to TwentyOne.quit; nothing after this point in the canvas is used.
        midlet.quit();
    }
    //method for running the thread
    public final void run()
    {
        // The identity check lets a thread that stopThread detached leave the loop even when
        // startThread has already made a new one.
        while(threadRunning && thread == Thread.currentThread())
        {
            try
            {
                // a frame, a key and a paint are not handled at once: keys and frames release what the others use
                synchronized(this)
                {
                switch(canvasState)
                {
                // Each tick counts the splash down. When it reaches 0, the logos are freed, state
                // 1 is entered (it has no images), and the intro body is laid out in pageFont with
                // a right margin of five margins.
                case 0:
                    fps = 20;
                    if(--splashCounter == 0)
                    {
                        releaseStateImages();
                        loadStateImages(1);
                        textScroll = 0;
                        screenMessage = Strings.introBody;
                        pageFont.drawWrapped(screenMessage, GameLayout.margin, pageFont.lineHeight(), screenWidth - GameLayout.margin * 5, screenHeight - pageFont.lineHeight() * 2);
                    }
                    break;

                // update moves pageFont forward each tick. keyPressed checks isComplete and can
                // finish the text at once.
                case 1:
                    fps = 20;
                    pageFont.update();
                    break;

                case 5:
                    if(game != null)
                        game.update();
                    // trial time: ElapsedTime keeps the last tick, RoundTime the time played
                    if(DemoConfig.demoEnabled && !game.isMenuOpen())
                    {
                        if(ElapsedTime != -1L)
                        {
                            long delta = System.currentTimeMillis() - ElapsedTime;
                            ElapsedTime = System.currentTimeMillis();
                            // A gap of 3 s or more, such as while the canvas was hidden and the
                            // thread stopped, is not counted, but ElapsedTime still moves to now.
                            // Time away is therefore never charged. With demoDuration 60, the game
                            // ends once more than 60000 ms of short gaps have added up.
                            if(delta < 3000L)
                            {
                                RoundTime += delta;
                                if(RoundTime > DemoConfig.demoDuration * 1000)
                                    game.showGameOver();
                            }
                            // After the first tick, this break skips the stamping line below.
                            break;
                        }
                        // The first tick only records the time. It is also reached when the
                        // in-game menu closes, because ElapsedTime was not moved while the menu
                        // was open; that first tick then counts the whole gap if it is under 3 s.
                        ElapsedTime = System.currentTimeMillis();
                    }
                    break;

                // Name entry runs at 5 ticks per second, and each tick is passed to the text
                // field.
                case 8:
                    fps = 5;
                    if(typeBox != null)
                        typeBox.tick();
                    break;

                // Also covers state -1 before initialize, so fps is 20 before the sleep below and
                // the constructor's 0 is never a divisor. State 6 lands here too, which replaces
                // the 1 that showEnding set.
                default:
                    fps = 20;
                    break;
                }
                }
            }
            catch(Exception exception) { exception.printStackTrace(); }
            // 1000 / fps gives the frame delay: 50 ms at 20, 200 ms at 5, 500 ms at 2.
            try { Thread.sleep(1000 / fps); } catch(InterruptedException exception) { }
            // repaint runs outside the lock, so the paint it schedules can take the lock once this
            // tick has released it.
            repaint();
        }

    }
    //key pressed
    public final synchronized void keyPressed(int keyCode)
    {
        // Soft keys are swapped before anything else, so every handler below sees the same codes
        // for the same meaning whatever the handedness. Codes -1 to -4 are the arrows, -5 is fire,
        // -6 and -7 are the soft keys, and 48 to 57 are the digit keys.
        int key = mapKey(keyCode);
        // Keys are dropped while images load and until the new state has been painted once; see
        // loadStateImages.
        if(loadingImages)
            return;
        if(!screenPainted)
            return;
        switch(canvasState)
        {
        case 1:
            switch(key)
            {
            // The right soft key skips the intro and goes straight to the menu.
            case -7:
                selection = 0;
                releaseStateImages();
                loadStateImages(2);
                playMenuMusic();
                break;

            case -6:
            case -5:
            case 53:
                // Each press first finishes text that isComplete reports as unfinished. The next
                // press swaps the body for the quote and marks that with selection -1. A press
                // after the quote is complete frees pageFont and goes to the menu.
                if(!pageFont.isComplete())
                {
                    pageFont.complete();
                    break;
                }
                if(selection != -1)
                {
                    selection = -1;
                    textScroll = 0;
                    screenMessage = Strings.introQuote;
                    // The quote wraps at twice the margin, wider than the five-margin width used
                    // for the body in run.
                    pageFont.drawWrapped(screenMessage, GameLayout.margin, pageFont.lineHeight(), screenWidth - GameLayout.margin * 2, screenHeight - pageFont.lineHeight() * 2);
                    break;
                }
                selection = 0;
                releaseStateImages();
                loadStateImages(2);
                playMenuMusic();
                break;

            case -2:
            case 56:
                // Down adds and up subtracts one renderer step. Paint clamps the result through
                // pageFont.scroll.
                textScroll += pageFont.scrollStep();
                break;

            case -1:
            case 50:
                textScroll -= pageFont.scrollStep();
                break;

            default:
                break;
            }
            return;

        case 2:
            handleMenuKey(key);
            return;

        case 3:
            switch(key)
            {
            // Leaving the strategy screen stops the city music that the menu started for it.
            case -7:
                stopCityMusic();
                showMenu();
                break;

            case -6:
            case -5:
            case 53:
                // The city music is not stopped here, so it keeps playing on the table screen
                // until a table is chosen or the player backs out.
                releaseStateImages();
                showTableMenu();
                break;

            case -2:
            case 56:
                textScroll += iconFont.scrollStep();
                break;

            case -1:
            case 50:
                textScroll -= iconFont.scrollStep();
                break;

            default:
                break;
            }
            return;

        case 5:
            // Keys during play raise the tick rate back to 20, and all keys go to the game.
            fps = 20;
            game.onKey(key);
            return;

        case 6:
            switch(key)
            {
            // Only these three keys leave the ending; they carry lastScore into the blacklist.
            // Other keys only scroll or do nothing.
            case -7:
            case -5:
            case 53:
                selection = 0;
                releaseStateImages();
                fps = 20;
                showHighScores();
                break;

            case -2:
            case 56:
                textScroll += iconFont.scrollStep();
                break;

            case -1:
            case 50:
                textScroll -= iconFont.scrollStep();
                break;

            default:
                break;
            }
            return;

        case 8:
            handleBlacklistKey(key);
            return;

        case 9:
            handleOptionsKey(key);
            return;

        case 10:
            handleTableKey(key);
            return;

        case 11:
            switch(key)
            {
            case -7:
                showMenu();
                break;

            case -4:
            case 54:
                // The three help pages wrap around in both directions, and each page change
                // scrolls back to the top.
                if(++selection > 2)
                    selection = 0;
                textScroll = 0;
                break;

            case -3:
            case 52:
                if(--selection < 0)
                    selection = 2;
                textScroll = 0;
                break;

            case -2:
            case 56:
                textScroll += iconFont.scrollStep();
                break;

            case -1:
            case 50:
                textScroll -= iconFont.scrollStep();
                break;

            default:
                break;
            }
            return;

        case 12:
            // typed key codes are collected; matching sequences unlock the hidden text
            if(key >= 48 && key <= 57)
                keyBuffer = (keyBuffer << 4) + (key - 48);
            else
            if(key >= 42)
                keyBuffer = (keyBuffer << 4) + 10;
            else
            if(key >= 35)
                keyBuffer = (keyBuffer << 4) + 11;
            // For example, if keyBuffer is 0x12 and the player presses 3, it becomes 0x123. Soft
            // and arrow keys are negative and add nothing.
            if(matchKey(11213171))
                smallSecretShown = true;
            if(matchKey(11220761))
                largeSecretShown = true;
            switch(key)
            {
            // Leaving the about screen hides both hidden texts and clears the collected keys, so a
            // sequence has to be entered again from the start.
            case -7:
                showMenu();
                if(smallSecretShown)
                    smallSecretShown = false;
                if(largeSecretShown)
                    largeSecretShown = false;
                keyBuffer = 0;
                break;

            case -2:
            case 56:
                // The scroll step comes from the font that paint case 12 uses for the text on
                // screen.
                if(largeSecretShown)
                {
                    textScroll += textFont.scrollStep();
                    return;
                }
                if(smallSecretShown)
                {
                    textScroll += iconFont.scrollStep();
                    return;
                }
                textScroll += iconFont.scrollStep();
                return;

            case -1:
            case 50:
                if(largeSecretShown)
                {
                    textScroll -= textFont.scrollStep();
                    return;
                }
                if(smallSecretShown)
                {
                    textScroll -= iconFont.scrollStep();
                    return;
                }
                textScroll -= iconFont.scrollStep();
                return;

            default:
                break;
            }
            break;

        case 13:
            handleTrialKey(key);
            return;

        case 14:
            handleLanguageKey(key);
            return;

        case 15:
            switch(key)
            {
            // The right soft key answers no and mutes sound; select answers yes. Either way the
            // splash starts, with the splashCounter that initialize set.
            case -7:
                muted = true;
                loadStateImages(0);
                break;

            case -6:
            case -5:
            case 53:
                muted = false;
                loadStateImages(0);
                break;

            default:
                break;
            }
            return;

        default:
            break;
        }
    }
    private static boolean matchKey(int code)
    {
        // Only the low 24 bits, the last six entries, are compared. A match sets the buffer to -1,
        // so six new entries are needed before any sequence can match again.
        if((keyBuffer & 0xffffff) == code)
        {
            keyBuffer = -1;
            return true;
        } else
        {
            return false;
        }
    }
  //key released
    public final void keyReleased(int keyCode)
    {
        // Each key release resets the name field, if one exists.
        if(typeBox != null)
            typeBox.reset();
    }
    //method for canvas painting
    public final synchronized void paint(Graphics g)
    {
        // The first frame reads the clip size, then initialize replaces it with GameLayout's size
        // and loads everything. The menu layout depends on DemoConfig, which is loaded right
        // after.
        if(firstPaint)
        {
            screenWidth = g.getClipWidth();
            screenHeight = g.getClipHeight();
            initialize();
            DemoConfig.loadConfig();
            firstPaint = false;
        }
        // While hidden, nothing is drawn and the buffer keeps the last frame.
        if(!isVisible)
            return;
        // The buffer is cleared to white for every screen except the main menu, which clears to
        // black. State 1 clears again in black itself.
        if(canvasState != 2)
        {
            backBufferG.setColor(0xffffff);
        } else
        {
            backBufferG.setColor(0x000000);
        }
        backBufferG.fillRect(0, 0, screenWidth, screenHeight);
        switch(canvasState)
        {
        case 0:
            // splashCounter counts down from 120 at 20 fps. Ticks 120 to 80 show the logo drawn
            // last below, 79 to 40 the middle one, and 39 to 1 logoImage. Anchor 20 is
            // Graphics.TOP | LEFT, and the offsets centre each image.
            if(splashCounter < fps * 2)
            {
                backBufferG.drawImage(logoImage, (screenWidth - logoImage.getWidth()) / 2, (screenHeight - logoImage.getHeight()) / 2, 20);
                break;
            }
            if(splashCounter >= fps * 2 && splashCounter < fps * 4)
            {
                backBufferG.drawImage(gluLogoImage, (screenWidth - gluLogoImage.getWidth()) / 2, (screenHeight - gluLogoImage.getHeight()) / 2, 20);
                break;
            }
            backBufferG.drawImage(sonyLogoImage, (screenWidth - sonyLogoImage.getWidth()) / 2, (screenHeight - sonyLogoImage.getHeight()) / 2, 20);
            break;

        case 1:
        {
            backBufferG.setColor(0, 0, 0);
            backBufferG.fillRect(0, 0, screenWidth, screenHeight);
            // scroll is given the requested offset and returns the one to keep, which is stored
            // back every frame.
            textScroll = pageFont.scroll(textScroll);
            pageFont.drawPage();
            String leftLabel;
            String rightLabel;
            // When mirrored, the labels swap sides, matching the soft-key swap in mapKey.
            if(mirrored)
            {
                leftLabel = Strings.skipLabel;
                rightLabel = Strings.nextLabel;
            } else
            {
                leftLabel = Strings.nextLabel;
                rightLabel = Strings.skipLabel;
            }
            // Centres one text line in the soft-key bar and moves it 2 px down. For example, a 160
            // px screen, a 16 px bar and 10 px lines give 144 + 3 + 2 = 149.
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            // The right label is set first so textWidth can right-align it one margin from the
            // edge.
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 2:
        case 14:
        case 15:
        {
            // Shared by the main menu, the language picker and the sound prompt. The prompt relies
            // on titleImage and backgroundImage from state 14, because handleLanguageKey switches
            // to 15 without releasing them.
            backBufferG.drawImage(titleImage, 0, GameLayout.panelTop, 20);
            // -1 means the menu box's x has not been set; it is set once and then reused by this
            // screen and the table picker.
            if(GameLayout.menuBoxX == -1)
            {
                GameLayout.setMenuBoxX(screenWidth - GameLayout.margin * 4);
            }
            // The box's y is worked out again each frame so that it sits just above the soft-key
            // bar.
            GameLayout.setMenuBoxY(screenHeight - (GameLayout.softKeyBarHeight + GameLayout.spacing) - 5);
            backBufferG.setColor(0x7f7fff);
            // A 1 px blue border: the outer fill is then covered by a black fill inset by one
            // pixel on each side. The width, screenWidth minus twice menuBoxX, keeps the box
            // centred.
            backBufferG.fillRect(GameLayout.menuBoxX, GameLayout.menuBoxY, screenWidth - GameLayout.menuBoxX * 2, GameLayout.menuBoxHeight);
            backBufferG.setColor(0x000000);
            backBufferG.fillRect(GameLayout.menuBoxX + 1, GameLayout.menuBoxY + 1, screenWidth - GameLayout.menuBoxX * 2 - 2, GameLayout.menuBoxHeight - 2);
            // Arrows are hidden on the sound prompt and while the exit confirmation is up, because
            // left and right do nothing there.
            if(canvasState != 15 && !confirmingExit)
            {
                // Both arrow measures are set lazily once. The help screen reads them without
                // setting them, and it relies on this screen or the table picker having painted
                // first.
                if(GameLayout.arrowOffset == -1)
                {
                    GameLayout.setArrowOffset(arrowsImage.getWidth() / 2);
                }
                if(GameLayout.arrowInset == -1)
                {
                    GameLayout.setArrowInset((GameLayout.menuBoxHeight - arrowsImage.getHeight() / 2) / 2);
                }
                // The arrow sheet is two columns by two rows. Clipping to one cell and moving the
                // image up by half its height shows the bottom row. The left cell is drawn at the
                // clip's x (offset equals half the width), and the right cell is shown by starting
                // the image half a width left of the mirrored clip.
                backBufferG.setClip(GameLayout.menuBoxX + GameLayout.arrowInset, GameLayout.menuBoxY + GameLayout.arrowInset, arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
                backBufferG.drawImage(arrowsImage, GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset - arrowsImage.getWidth() / 2, GameLayout.menuBoxY + GameLayout.arrowInset - arrowsImage.getHeight() / 2, 20);
                backBufferG.setClip(screenWidth - (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset), GameLayout.menuBoxY + GameLayout.arrowInset, arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
                backBufferG.drawImage(arrowsImage, screenWidth - (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset) - arrowsImage.getWidth() / 2, GameLayout.menuBoxY + GameLayout.arrowInset - arrowsImage.getHeight() / 2, 20);
                backBufferG.setClip(0, 0, screenWidth, screenHeight);
            }
            // The item index means different things in each DemoConfig mode. handleMenuKey must
            // keep the same order, item count and exit index as the four layouts below.
            if(canvasState == 14)
            {
                switch(selection)
                {
                case 0:
                    textFont.setText(Strings.englishName);
                    break;

                case 1:
                    textFont.setText(Strings.spanishName);
                    break;

                case 2:
                    textFont.setText(Strings.italianName);
                    break;

                case 3:
                    textFont.setText(Strings.frenchName);
                    break;

                case 4:
                    textFont.setText(Strings.portugueseName);
                    break;

                case 5:
                    textFont.setText(Strings.germanName);
                    break;

                default:
                    break;
                }
            } else
            if(canvasState == 15)
            {
                textFont.setText(Strings.soundPrompt);
            } else
            if(DemoConfig.upsellEnabled && !DemoConfig.demoEnabled)
            {
                switch(selection)
                {
                case 0:
                    textFont.setText(Strings.menuPlay);
                    break;

                case 1:
                    textFont.setText(Strings.menuMoreGames);
                    break;

                case 2:
                    textFont.setText(Strings.menuBlacklist);
                    break;

                case 3:
                    textFont.setText(Strings.menuOptions);
                    break;

                case 4:
                    textFont.setText(Strings.menuHelp);
                    break;

                case 5:
                    textFont.setText(Strings.menuAbout);
                    break;

                case 6:
                    if(confirmingExit)
                    {
                        textFont.setText(Strings.confirmExit);
                        break;
                    }
                    textFont.setText(Strings.menuExit);
                    break;

                default:
                    break;
                }
            } else
            if(DemoConfig.demoEnabled && !DemoConfig.upsellEnabled)
            {
                switch(selection)
                {
                case 0:
                    textFont.setText(Strings.getGameButton);
                    break;

                case 1:
                    textFont.setText(Strings.startTrialButton);
                    break;

                case 2:
                    textFont.setText(Strings.menuBlacklist);
                    break;

                case 3:
                    textFont.setText(Strings.menuOptions);
                    break;

                case 4:
                    textFont.setText(Strings.menuHelp);
                    break;

                case 5:
                    textFont.setText(Strings.menuAbout);
                    break;

                case 6:
                    if(confirmingExit)
                    {
                        textFont.setText(Strings.confirmExit);
                        break;
                    }
                    textFont.setText(Strings.menuExit);
                    break;

                default:
                    break;
                }
            } else
            if(DemoConfig.demoEnabled && DemoConfig.upsellEnabled)
            {
                switch(selection)
                {
                case 0:
                    textFont.setText(Strings.getGameButton);
                    break;

                case 1:
                    textFont.setText(Strings.startTrialButton);
                    break;

                case 2:
                    textFont.setText(Strings.menuMoreGames);
                    break;

                case 3:
                    textFont.setText(Strings.menuBlacklist);
                    break;

                case 4:
                    textFont.setText(Strings.menuOptions);
                    break;

                case 5:
                    textFont.setText(Strings.menuHelp);
                    break;

                case 6:
                    textFont.setText(Strings.menuAbout);
                    break;

                case 7:
                    if(confirmingExit)
                    {
                        textFont.setText(Strings.confirmExit);
                        break;
                    }
                    textFont.setText(Strings.menuExit);
                    break;

                default:
                    break;
                }
            } else
            {
                switch(selection)
                {
                case 0:
                    textFont.setText(Strings.menuPlay);
                    break;

                case 1:
                    textFont.setText(Strings.menuBlacklist);
                    break;

                case 2:
                    textFont.setText(Strings.menuOptions);
                    break;

                case 3:
                    textFont.setText(Strings.menuHelp);
                    break;

                case 4:
                    textFont.setText(Strings.menuAbout);
                    break;

                case 5:
                    if(confirmingExit)
                    {
                        textFont.setText(Strings.confirmExit);
                        break;
                    }
                    textFont.setText(Strings.menuExit);
                    break;

                default:
                    break;
                }
            }
            // Centres the chosen label in the menu box, moving it 2 px down as the soft labels
            // are.
            textFont.drawAt((screenWidth - textFont.textWidth()) / 2, GameLayout.menuBoxY + (GameLayout.menuBoxHeight - textFont.lineHeight()) / 2 + 2);
            if(canvasState == 14)
            {
                textFont.flush();
            } else
            if(canvasState == 15)
            {
                textFont.flush();
            } else
            if(DemoConfig.upsellEnabled && !DemoConfig.demoEnabled && selection == 1 && blinkCounter++ % 20 > 10 || DemoConfig.upsellEnabled && DemoConfig.demoEnabled && selection == 2 && blinkCounter++ % 20 > 10)
            {
                textFont.flush();
            } else
            if(DemoConfig.upsellEnabled && !DemoConfig.demoEnabled && selection != 1 || DemoConfig.upsellEnabled && DemoConfig.demoEnabled && selection != 2)
            {
                textFont.flush();
            } else
            if(!DemoConfig.upsellEnabled)
            {
                textFont.flush();
            }
            // Brings the counter back to 0 after it has been post-increased to 20, so it cycles
            // from 0 to 19.
            if(blinkCounter == 20)
                blinkCounter = 0;
            // The background is drawn after the box and text, so it sits on top of them; only what
            // it leaves uncovered stays visible.
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            String leftLabel;
            String rightLabel;
            if(canvasState != 15 && !confirmingExit)
            {
                // The language picker shows OK on the side of the confirming soft key. The prompt
                // and the exit confirmation show yes on the confirming side and no on the right
                // soft key.
                if(canvasState == 14)
                {
                    if(mirrored)
                    {
                        leftLabel = Strings.blank;
                        rightLabel = "OK";
                    } else
                    {
                        leftLabel = "OK";
                        rightLabel = Strings.blank;
                    }
                } else
                if(mirrored)
                {
                    leftLabel = Strings.blank;
                    rightLabel = Strings.selectLabel;
                } else
                {
                    leftLabel = Strings.selectLabel;
                    rightLabel = Strings.blank;
                }
            } else
            if(mirrored)
            {
                leftLabel = Strings.noLabel;
                rightLabel = Strings.yesLabel;
            } else
            {
                leftLabel = Strings.yesLabel;
                rightLabel = Strings.noLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            if(DemoConfig.demoEnabled && canvasState != 14 && canvasState != 15)
            {
                iconFont.setText(Strings.freeTrial);
                // Subtraction binds before >>, so this is (screenWidth - width) / 2: the trial
                // banner is centred 12 px above the soft labels.
                iconFont.drawAt(screenWidth - iconFont.textWidth() >> 1, labelY - 12);
                iconFont.flush();
            }
            break;
        }

        case 3:
        {
            backBufferG.setColor(0x4a93b9);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            // Each card column is one quarter of the sheet's width, with a 2 px gap added between
            // cards.
            int cardStep = cardFacesImage.getWidth() / 4 + 2;
            // Spreads three card rows over cardWidth with four equal gaps. A negative result, when
            // cards are too tall, is clamped to 0.
            int rowGap = (GameLayout.cardWidth - (cardFacesImage.getHeight() * 3) / 13) / 4;
            // Centres one glyph row (a fifth of the glyph sheet) within one card row.
            int glyphOffset = (cardFacesImage.getHeight() / 13 - fontImage.getHeight() / 5) / 2;
            if(rowGap < 0)
                rowGap = 0;
            for(int card = 0; card < 5; card++)
            {
                backBufferG.setClip(GameLayout.margin * 4 + card * cardStep, rowGap + GameLayout.panelTop, cardFacesImage.getWidth() / 4, cardFacesImage.getHeight() / 13);
                // Each card is one cell: the clip limits drawing to the cell, and the image is
                // moved up by (row index) × cell height. This row shows rows 1 to 5 of column 0.
                backBufferG.drawImage(cardFacesImage, GameLayout.margin * 4 + card * cardStep, (rowGap + GameLayout.panelTop) - (cardFacesImage.getHeight() / 13) * (card + 1), 20);
            }

            for(int card = 0; card < 3; card++)
            {
                backBufferG.setClip(GameLayout.margin * 4 + card * cardStep, rowGap + GameLayout.panelTop + (rowGap + cardFacesImage.getHeight() / 13), cardFacesImage.getWidth() / 4, cardFacesImage.getHeight() / 13);
                // The second row shows rows 6 to 8.
                backBufferG.drawImage(cardFacesImage, GameLayout.margin * 4 + card * cardStep, (rowGap + GameLayout.panelTop + (rowGap + cardFacesImage.getHeight() / 13)) - (cardFacesImage.getHeight() / 13) * (card + 6), 20);
            }

            for(int card = 0; card < 5; card++)
            {
                backBufferG.setClip(GameLayout.margin * 4 + card * cardStep, rowGap + GameLayout.panelTop + (rowGap + cardFacesImage.getHeight() / 13) * 2, cardFacesImage.getWidth() / 4, cardFacesImage.getHeight() / 13);
                if(card != 4)
                    backBufferG.drawImage(cardFacesImage, GameLayout.margin * 4 + card * cardStep, (rowGap + GameLayout.panelTop + (rowGap + cardFacesImage.getHeight() / 13) * 2) - (cardFacesImage.getHeight() / 13) * (card + 9), 20);
                else
                    backBufferG.drawImage(cardFacesImage, GameLayout.margin * 4 + card * cardStep, (rowGap + GameLayout.panelTop + (rowGap + cardFacesImage.getHeight() / 13) * 2) - (cardFacesImage.getHeight() / 13) * 0, 20);
            }

            // Glyphs go in the right-hand column: glyph row 3 beside card rows one and three, and
            // row 2 beside row two. A second column, one glyph further left, adds row 0 on the
            // first line and row 1 on the third.
            backBufferG.setClip(screenWidth - GameLayout.margin - fontImage.getWidth(), GameLayout.panelTop + rowGap + glyphOffset, fontImage.getWidth(), fontImage.getHeight() / 5);
            backBufferG.drawImage(fontImage, screenWidth - GameLayout.margin - fontImage.getWidth(), (GameLayout.panelTop + rowGap + glyphOffset) - (fontImage.getHeight() / 5) * 3, 20);
            backBufferG.setClip(screenWidth - GameLayout.margin - fontImage.getWidth(), GameLayout.panelTop + glyphOffset + (rowGap + cardFacesImage.getHeight() / 13), fontImage.getWidth(), fontImage.getHeight() / 5);
            backBufferG.drawImage(fontImage, screenWidth - GameLayout.margin - fontImage.getWidth(), (GameLayout.panelTop + glyphOffset + (rowGap + cardFacesImage.getHeight() / 13)) - (fontImage.getHeight() / 5) * 2, 20);
            backBufferG.setClip(screenWidth - GameLayout.margin - fontImage.getWidth(), GameLayout.panelTop + glyphOffset + (rowGap + cardFacesImage.getHeight() / 13) * 2, fontImage.getWidth(), fontImage.getHeight() / 5);
            backBufferG.drawImage(fontImage, screenWidth - GameLayout.margin - fontImage.getWidth(), (GameLayout.panelTop + glyphOffset + (rowGap + cardFacesImage.getHeight() / 13) * 2) - (fontImage.getHeight() / 5) * 3, 20);
            backBufferG.setClip(screenWidth - GameLayout.margin - fontImage.getWidth() * 2, GameLayout.panelTop + rowGap + glyphOffset, fontImage.getWidth(), fontImage.getHeight() / 5);
            backBufferG.drawImage(fontImage, screenWidth - GameLayout.margin - fontImage.getWidth() * 2, GameLayout.panelTop + rowGap + glyphOffset, 20);
            backBufferG.setClip(screenWidth - GameLayout.margin - fontImage.getWidth() * 2, GameLayout.panelTop + glyphOffset + (rowGap + cardFacesImage.getHeight() / 13) * 2, fontImage.getWidth(), fontImage.getHeight() / 5);
            backBufferG.drawImage(fontImage, screenWidth - GameLayout.margin - fontImage.getWidth() * 2, GameLayout.panelTop + glyphOffset + (rowGap + cardFacesImage.getHeight() / 13) * 2 - fontImage.getHeight() / 5, 20);
            // The clip is reset before the text, or the wrapped text would be cut to the last
            // glyph cell.
            backBufferG.setClip(0, 0, screenWidth, screenHeight);
            // The text starts 10 px below the three card rows, and its height is what is left
            // above the soft-key bar.
            int textTop = (rowGap + cardFacesImage.getHeight() / 13) * 3 + 10;
            iconFont.drawWrapped(screenMessage, GameLayout.margin, GameLayout.panelTop + textTop, screenWidth - GameLayout.margin * 3, (screenHeight - textTop) - GameLayout.panelTop - GameLayout.softKeyBarHeight);
            textScroll = iconFont.scroll(textScroll);
            iconFont.flush();
            String leftLabel;
            String rightLabel;
            if(mirrored)
            {
                leftLabel = Strings.backLabel;
                rightLabel = Strings.nextLabel;
            } else
            {
                leftLabel = Strings.nextLabel;
                rightLabel = Strings.backLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 5:
            // Play draws itself into the shared back buffer, which is copied below like every
            // other screen.
            if(game != null)
                game.paint();
            break;

        case 6:
        {
            backBufferG.setColor(0x959595);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            backBufferG.drawImage(endingImage, GameLayout.endingImageX, GameLayout.boxTop, 20);
            drawBodyText(screenMessage);
            String leftLabel;
            String rightLabel;
            // Only NEXT is shown, on the side of the right soft key after the swap. That is the
            // key that, with fire and 5, leaves this screen in keyPressed.
            if(mirrored)
            {
                leftLabel = Strings.nextLabel;
                rightLabel = Strings.blank;
            } else
            {
                leftLabel = Strings.blank;
                rightLabel = Strings.nextLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 8:
        {
            backBufferG.setColor(0x4a93b9);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            int boxWidth = screenWidth - 2;
            // Five rows share the box with six equal gaps. For example, a 160 px screen gives 106
            // - 10 = 96, and with 10 px lines rowGap is (96 - 50) / 6 = 7.
            int boxHeight = (screenHeight * 2) / 3 - 10;
            // Like menuBoxX, offsetX is set once from the first box width seen; the options, help
            // and about screens reuse it.
            if(GameLayout.offsetX == -1)
            {
                GameLayout.setOffsetX(boxWidth);
            }
            GameLayout.setOffsetY(GameLayout.boxTop);
            int rowGap = (boxHeight - iconFont.lineHeight() * 5) / 6;
            if(rowGap < 0)
                rowGap = 0;
            backBufferG.setColor(0x7f7fff);
            backBufferG.fillRect(GameLayout.offsetX, GameLayout.offsetY, boxWidth, boxHeight);
            backBufferG.setColor(0x000000);
            backBufferG.fillRect(GameLayout.offsetX + GameLayout.margin, GameLayout.offsetY + GameLayout.margin, boxWidth - GameLayout.margin * 2, boxHeight - GameLayout.margin * 2);
            textFont.setText(Strings.blacklistTitle);
            textFont.drawAt(screenWidth - textFont.textWidth() - GameLayout.margin, 2);
            textFont.flush();
            if(typeBox != null)
            {
                // The name field follows newScoreRow's line on every frame, and the banned message
                // fills the box above the soft-key bar.
                typeBox.setPosition(GameLayout.offsetX + iconFont.lineHeight(), GameLayout.offsetY + 3 + rowGap + newScoreRow * (iconFont.lineHeight() + rowGap));
                typeBox.render(typing);
                drawTextBox(screenMessage, (screenHeight - GameLayout.softKeyBarHeight) - iconFont.boxHeight, iconFont.boxHeight);
            }
            for(int row = 0; row < 5; row++)
            {
                if(row != newScoreRow)
                    iconFont.drawText(names[row], GameLayout.offsetX + iconFont.lineHeight(), GameLayout.offsetY + rowGap + 3 + row * (iconFont.lineHeight() + rowGap));
                else
                    backBufferG.drawImage(blacklistSelectImage, (screenWidth - blacklistSelectImage.getWidth()) / 2, GameLayout.offsetY + 3 + rowGap / 2 + row * (iconFont.lineHeight() + rowGap), 20);
                // Used only to measure: ten wide letters set the x of the score column, so scores
                // line up whatever the name lengths.
                iconFont.setText("WWWWWWWWWW");
                iconFont.drawText(Strings.currencySymbol + scores[row], GameLayout.offsetX + rowGap + iconFont.textWidth(), GameLayout.offsetY + rowGap + 3 + row * (iconFont.lineHeight() + rowGap));
            }

            String leftLabel;
            String rightLabel;
            // While typing, the soft keys read enter and clear; otherwise only back is shown.
            if(typing)
            {
                if(mirrored)
                {
                    leftLabel = Strings.clearLabel;
                    rightLabel = Strings.enterLabel;
                } else
                {
                    leftLabel = Strings.enterLabel;
                    rightLabel = Strings.clearLabel;
                }
            } else
            if(mirrored)
            {
                leftLabel = Strings.backLabel;
                rightLabel = Strings.blank;
            } else
            {
                leftLabel = Strings.blank;
                rightLabel = Strings.backLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 9:
        {
            int arrowOffsets[] = new int[3];
            backBufferG.setColor(0x4a93b9);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            int boxWidth = screenWidth - 2;
            int boxHeight = (screenHeight * 3) / 4 - 3;
            if(GameLayout.offsetX == -1)
            {
                GameLayout.setOffsetX(boxWidth);
            }
            GameLayout.setOffsetY(GameLayout.boxTop);
            // Three text lines share the box with four gaps, clamped at 0.
            int gap = (boxHeight - textFont.lineHeight() * 3) / 4;
            if(gap < 0)
                gap = 0;
            int labelX = GameLayout.offsetX + iconFont.lineHeight();
            int titleY = GameLayout.offsetY + gap / 2;
            backBufferG.setColor(0x7f7fff);
            backBufferG.fillRect(GameLayout.offsetX, GameLayout.offsetY, boxWidth, boxHeight);
            backBufferG.setColor(0x000000);
            backBufferG.fillRect(GameLayout.offsetX + GameLayout.margin, GameLayout.offsetY + GameLayout.margin, boxWidth - GameLayout.margin * 2, boxHeight - GameLayout.margin * 2);
            textFont.setText(Strings.optionsTitle);
            textFont.drawAt((screenWidth - textFont.textWidth()) / 2, titleY);
            textFont.flush();
            int rowY = titleY + (textFont.lineHeight() + (gap >> 3));
            iconFont.drawText(Strings.controlLabel, labelX, rowY);
            iconFont.drawText(Strings.languageLabel, labelX, rowY + iconFont.lineHeight() * 2);
            iconFont.drawText(Strings.soundLabel, labelX, rowY + iconFont.lineHeight() * 4);
            // textWidth still measures the sound label drawn just before, so the value column
            // starts after that label plus a third of the arrow sheet's width.
            int valueX = labelX + (iconFont.textWidth() + arrowsImage.getWidth() / 3);
            if(mirrored)
                iconFont.drawText(Strings.leftHandLabel, valueX, rowY + iconFont.lineHeight());
            else
                iconFont.drawText(Strings.rightHandLabel, valueX, rowY + iconFont.lineHeight());
            // Each value's width is kept so the right arrow can be placed just past the end of the
            // value for the selected row.
            arrowOffsets[0] = iconFont.textWidth();
            String languageName = "";
            switch(language)
            {
            case 0:
                languageName = Strings.englishName;
                break;

            case 1:
                languageName = Strings.spanishName;
                break;

            case 2:
                languageName = Strings.italianName;
                break;

            case 3:
                languageName = Strings.frenchName;
                break;

            case 4:
                languageName = Strings.portugueseName;
                break;

            case 5:
                languageName = Strings.germanName;
                break;

            default:
                break;
            }
            iconFont.drawText(languageName, valueX, rowY + iconFont.lineHeight() * 3);
            arrowOffsets[1] = iconFont.textWidth();
            // Which sound icon appears is decided by muted alone.
            if(muted)
                backBufferG.drawImage(soundOnIcon, valueX, rowY + iconFont.lineHeight() * 4, 20);
            else
            if(!muted)
                backBufferG.drawImage(soundOffIcon, valueX, rowY + iconFont.lineHeight() * 4, 20);
            // The sound row has no text, so its right arrow goes 5 px past the icon.
            arrowOffsets[2] = soundOffIcon.getWidth() + 5;
            if(GameLayout.arrowOffset == -1)
            {
                GameLayout.setArrowOffset(arrowsImage.getWidth() / 2);
            }
            // Line offsets of each value row. selection indexes this array and arrowOffsets, so
            // handleOptionsKey keeps it between 0 and 2.
            int arrowRows[] = {
                1, 3, 4
            };
            // Right arrow: the clip starts at the value's right end, and the image is moved half a
            // sheet left and up so the bottom-right cell shows.
            backBufferG.setClip(valueX + arrowOffsets[selection], rowY - 2 + iconFont.lineHeight() * arrowRows[selection], arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
            backBufferG.drawImage(arrowsImage, (valueX + arrowOffsets[selection]) - arrowsImage.getWidth() / 2, (rowY - 2 + iconFont.lineHeight() * arrowRows[selection]) - arrowsImage.getHeight() / 2, 20);
            // Left arrow: the image starts at the clip's x, so the bottom-left cell shows 3 px
            // plus arrowOffset before the value.
            backBufferG.setClip(valueX - 3 - GameLayout.arrowOffset, rowY - 2 + iconFont.lineHeight() * arrowRows[selection], arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
            backBufferG.drawImage(arrowsImage, valueX - 3 - GameLayout.arrowOffset, (rowY - 2 + iconFont.lineHeight() * arrowRows[selection]) - arrowsImage.getHeight() / 2, 20);
            backBufferG.setClip(0, 0, screenWidth, screenHeight);
            String leftLabel;
            String rightLabel;
            if(mirrored)
            {
                leftLabel = Strings.backLabel;
                rightLabel = Strings.blank;
            } else
            {
                leftLabel = Strings.blank;
                rightLabel = Strings.backLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 10:
        {
            if(GameLayout.menuBoxX == -1)
            {
                GameLayout.setMenuBoxX(screenWidth - GameLayout.margin * 4);
            }
            // The box sits under the table art, so the table's y is derived from the box's y.
            GameLayout.setMenuBoxY(GameLayout.endX + GameLayout.gapWidth);
            int tableY = GameLayout.menuBoxY - tableImage.getHeight();
            // Figures are placed so that their bottom is three quarters of the way down the table
            // art.
            int peopleY = tableY + (tableImage.getHeight() * 3) / 4 - playersImage.getHeight();
            // The order in which seats fill. For example, selection 2 (three players) draws
            // figures 0, 2 and 4.
            int seatOrder[] = {
                0, 2, 4, 3, 1
            };
            backBufferG.setColor(0x4a93b9);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            for(int seat = 0; seat <= selection; seat++)
            {
                backBufferG.setClip(GameLayout.seatX[seatOrder[seat]], peopleY, playersImage.getWidth() / 5, playersImage.getHeight());
                // The figure sheet has five columns. Moving the image left by column × width lines
                // up that seat's figure with its clip.
                backBufferG.drawImage(playersImage, GameLayout.seatX[seatOrder[seat]] - (playersImage.getWidth() / 5) * seatOrder[seat], peopleY, 20);
            }

            backBufferG.setClip(0, 0, screenWidth, screenHeight);
            // The table is drawn after the figures, so it covers their lower part.
            backBufferG.drawImage(tableImage, (screenWidth - tableImage.getWidth()) / 2, tableY, 20);
            backBufferG.setColor(0x7f7fff);
            backBufferG.fillRect(GameLayout.menuBoxX, GameLayout.menuBoxY, screenWidth - GameLayout.menuBoxX * 2, GameLayout.menuBoxHeight);
            backBufferG.setColor(0x000000);
            backBufferG.fillRect(GameLayout.menuBoxX + 1, GameLayout.menuBoxY + 1, (screenWidth - GameLayout.menuBoxX * 2) - 2, GameLayout.menuBoxHeight - 2);
            if(GameLayout.arrowOffset == -1)
            {
                GameLayout.setArrowOffset(arrowsImage.getWidth() / 2);
            }
            if(GameLayout.arrowInset == -1)
            {
                GameLayout.setArrowInset((GameLayout.menuBoxHeight - arrowsImage.getHeight() / 2) / 2);
            }
            backBufferG.setClip(GameLayout.menuBoxX + GameLayout.arrowInset, GameLayout.menuBoxY + GameLayout.arrowInset, arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
            backBufferG.drawImage(arrowsImage, GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset - arrowsImage.getWidth() / 2, GameLayout.menuBoxY + GameLayout.arrowInset - arrowsImage.getHeight() / 2, 20);
            backBufferG.setClip(screenWidth - (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset), GameLayout.menuBoxY + GameLayout.arrowInset, arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
            backBufferG.drawImage(arrowsImage, screenWidth - (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset) - arrowsImage.getWidth() / 2, GameLayout.menuBoxY + GameLayout.arrowInset - arrowsImage.getHeight() / 2, 20);
            backBufferG.setClip(0, 0, screenWidth, screenHeight);
            // The count shown is selection + 1, the same value handleTableKey stores in
            // playerCount.
            textFont.setText((selection + 1) + Strings.playerTable);
            textFont.drawAt((screenWidth - textFont.textWidth()) / 2, GameLayout.menuBoxY + (GameLayout.menuBoxHeight - textFont.lineHeight()) / 2 + 2);
            textFont.flush();
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            textFont.setText(Strings.chooseTable);
            textFont.drawAt(screenWidth - textFont.textWidth() - GameLayout.margin, 2);
            textFont.flush();
            String leftLabel;
            String rightLabel;
            if(mirrored)
            {
                leftLabel = Strings.exitLabel;
                rightLabel = Strings.selectLabel;
            } else
            {
                leftLabel = Strings.selectLabel;
                rightLabel = Strings.exitLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 11:
        {
            backBufferG.setColor(0x4a93b9);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            int boxWidth = screenWidth - 2;
            int boxHeight = (screenHeight * 2) / 3;
            if(GameLayout.offsetX == -1)
            {
                GameLayout.setOffsetX(boxWidth);
            }
            GameLayout.setOffsetY(GameLayout.boxTop);
            backBufferG.setColor(0x7f7fff);
            backBufferG.fillRect(GameLayout.offsetX, GameLayout.offsetY, boxWidth, boxHeight);
            backBufferG.setColor(0x000000);
            backBufferG.fillRect(GameLayout.offsetX + GameLayout.margin, GameLayout.offsetY + GameLayout.margin, boxWidth - GameLayout.margin * 2, boxHeight - GameLayout.margin * 2);
            textFont.setText(Strings.helpTitle);
            textFont.drawAt(screenWidth - textFont.textWidth() - GameLayout.margin, 2);
            textFont.flush();
            // Uses arrowInset and arrowOffset, which only the menu and table paints set. Help is
            // reached from the menu, so they are set by then.
            backBufferG.setClip(GameLayout.offsetX + GameLayout.arrowInset, GameLayout.offsetY + GameLayout.arrowInset, arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
            backBufferG.drawImage(arrowsImage, GameLayout.offsetX + GameLayout.arrowInset, GameLayout.offsetY + GameLayout.arrowInset - arrowsImage.getHeight() / 2, 20);
            backBufferG.setClip(screenWidth - (GameLayout.offsetX + GameLayout.arrowInset + GameLayout.arrowOffset), GameLayout.offsetY + GameLayout.arrowInset, arrowsImage.getWidth() / 2, arrowsImage.getHeight() / 2);
            backBufferG.drawImage(arrowsImage, screenWidth - (GameLayout.offsetX + GameLayout.arrowInset + GameLayout.arrowOffset) - arrowsImage.getWidth() / 2, GameLayout.offsetY + GameLayout.arrowInset - arrowsImage.getHeight() / 2, 20);
            backBufferG.setClip(0, 0, screenWidth, screenHeight);
            // The page title and body follow selection 0 to 2. screenMessage is replaced here on
            // every frame.
            switch(selection)
            {
            case 0:
                textFont.setText(Strings.introTitle);
                screenMessage = Strings.introDescription;
                break;

            case 1:
                textFont.setText(Strings.controlTitle);
                screenMessage = Strings.controlsHelp;
                break;

            case 2:
                textFont.setText(Strings.showTimeTitle);
                screenMessage = Strings.showTimeHelp;
                break;

            default:
                break;
            }
            textFont.drawAt((screenWidth - textFont.textWidth()) / 2, GameLayout.offsetY + GameLayout.arrowInset);
            textFont.flush();
            iconFont.drawWrapped(screenMessage, GameLayout.offsetX + iconFont.lineHeight(), GameLayout.offsetY + GameLayout.arrowInset + textFont.lineHeight(), (screenWidth - (GameLayout.offsetX + iconFont.lineHeight()) * 2), (boxHeight - GameLayout.arrowInset) - textFont.lineHeight() * 2);
            textScroll = iconFont.scroll(textScroll);
            iconFont.flush();
            String leftLabel;
            String rightLabel;
            if(mirrored)
            {
                leftLabel = Strings.backLabel;
                rightLabel = Strings.blank;
            } else
            {
                leftLabel = Strings.blank;
                rightLabel = Strings.backLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 12:
        {
            backBufferG.setColor(0x4a93b9);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            int boxWidth = screenWidth - 2;
            int boxHeight = (screenHeight * 2) / 3;
            if(GameLayout.offsetX == -1)
            {
                GameLayout.setOffsetX(boxWidth);
            }
            GameLayout.setOffsetY(GameLayout.boxTop);
            backBufferG.setColor(0x7f7fff);
            backBufferG.fillRect(GameLayout.offsetX, GameLayout.offsetY, boxWidth, boxHeight);
            backBufferG.setColor(0x000000);
            backBufferG.fillRect(GameLayout.offsetX + GameLayout.margin, GameLayout.offsetY + GameLayout.margin, boxWidth - GameLayout.margin * 2, boxHeight - GameLayout.margin * 2);
            textFont.setText(Strings.aboutTitle);
            textFont.drawAt(screenWidth - textFont.textWidth() - GameLayout.margin, 2);
            textFont.flush();
            // The plain text shows unless a key sequence unlocked a hidden text. If both flags are
            // set, the small one in iconFont wins here.
            if(!smallSecretShown && !largeSecretShown)
            {
                iconFont.drawWrapped(screenMessage, GameLayout.offsetX + iconFont.margin(), GameLayout.offsetY + textFont.lineHeight(), (screenWidth - (GameLayout.offsetX + iconFont.margin()) * 2), boxHeight - textFont.lineHeight() * 2);
                textScroll = iconFont.scroll(textScroll);
                iconFont.flush();
            } else
            if(smallSecretShown)
            {
                iconFont.drawWrapped(Strings.secretMessage, GameLayout.offsetX + iconFont.lineHeight(), GameLayout.offsetY + textFont.lineHeight(), (screenWidth - (GameLayout.offsetX + iconFont.lineHeight()) * 2), boxHeight - textFont.lineHeight() * 2);
                textScroll = iconFont.scroll(textScroll);
                iconFont.flush();
            } else
            if(largeSecretShown)
            {
                textFont.drawWrapped(Strings.secretMessage, GameLayout.offsetX + textFont.lineHeight(), GameLayout.offsetY + textFont.lineHeight(), (screenWidth - (GameLayout.offsetX + textFont.lineHeight()) * 2), boxHeight - textFont.lineHeight() * 2);
                textScroll = textFont.scroll(textScroll);
                textFont.flush();
            }
            String leftLabel;
            String rightLabel;
            if(mirrored)
            {
                leftLabel = Strings.backLabel;
                rightLabel = Strings.blank;
            } else
            {
                leftLabel = Strings.blank;
                rightLabel = Strings.backLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        case 13:
        {
            backBufferG.setColor(0x4a93b9);
            backBufferG.fillRect(0, GameLayout.panelTop, screenWidth, GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing);
            backBufferG.setColor(0x7f7fff);
            // A centred box: x is a sixteenth of the width, y a quarter of the height, width 14/16
            // and height half. For example, 128×160 gives a box at (8, 40) sized 112×80.
            backBufferG.fillRect(screenWidth >> 4, (screenHeight >> 3) * 2, (screenWidth >> 4) * 14, screenHeight >> 1);
            backBufferG.setColor(0);
            backBufferG.fillRect((screenWidth >> 4) + 1, ((screenHeight >> 3) * 2) + 1, ((screenWidth >> 4) * 14) - 2, (screenHeight >> 1) - 2);
            backBufferG.drawImage(backgroundImage, 0, 0, 20);
            backBufferG.setColor(0x404040);
            backBufferG.fillRect(0, screenHeight - GameLayout.softKeyBarHeight, screenWidth, GameLayout.softKeyBarHeight);
            textFont.setText(Strings.freeTrial);
            textFont.drawAt(screenWidth - textFont.textWidth() >> 1, (screenHeight >> 1) - 15);
            textFont.flush();
            // Shows DemoConfig.demoDuration followed by the localized seconds text.
            iconFont.setText("" + DemoConfig.demoDuration + " " + Strings.secondsRemaining);
            iconFont.drawAt(screenWidth - iconFont.textWidth() >> 1, screenHeight >> 1);
            iconFont.flush();
            String leftLabel;
            String rightLabel;
            if(mirrored)
            {
                leftLabel = Strings.exitLabel;
                rightLabel = Strings.playLabel;
            } else
            {
                leftLabel = Strings.playLabel;
                rightLabel = Strings.exitLabel;
            }
            int labelY = (screenHeight - GameLayout.softKeyBarHeight) + (GameLayout.softKeyBarHeight - iconFont.lineHeight()) / 2 + 2;
            iconFont.drawText(leftLabel, GameLayout.margin, labelY);
            iconFont.setText(rightLabel);
            iconFont.drawAt(screenWidth - iconFont.textWidth() - GameLayout.margin, labelY);
            iconFont.flush();
            break;
        }

        default:
            break;
        }
        // The finished buffer is copied to the display in one draw.
        g.drawImage(backBuffer, 0, 0, 20);
        // A frame drawn while images were loading does not count, so keys stay blocked until a
        // full frame of the new state is shown.
        if(!loadingImages)
            screenPainted = true;
    }
    public static void openUrl(String url)
    {
        try
        {
            // Goes through the MIDlet's static instance so it can be called without a canvas. Any
            // exception is ignored, and the menu callers then call dispose.
            TwentyOne.instance.platformRequest(url);
        }
        catch(Exception exception) { }
    }

    //language selection keys
    private void handleLanguageKey(int key)
    {
        // Six languages in the order paint case 14 lists them. Left and right wrap between 0 and
        // 5.
        switch(key)
        {
        case -6:
        case -5:
        case 53:
            // Strings are loaded before the switch to 15, so the sound prompt is drawn in the
            // chosen language. No images are loaded or freed, so the menu art stays for the
            // prompt, and screenPainted stays true so its keys work at once.
            loadStrings(selection);
            language = selection;
            canvasState = 15;
            break;

        case -4:
        case 54:
            if(++selection > 5)
                selection = 0;
            break;

        case -3:
        case 52:
            if(--selection < 0)
                selection = 5;
            break;

        default:
            break;
        }
    }

    //main menu keys
    private void handleMenuKey(int key)
    {
        switch(key)
        {
        case -7:
            // The right soft key only cancels a pending exit confirmation; otherwise it does
            // nothing on the main menu.
            if(confirmingExit)
                confirmingExit = false;
            break;

        case -6:
        case -5:
        case 53:
        {
            if(confirmingExit)
                dispose();
            // The exit index in each DemoConfig mode, matching the layouts in paint.
            int exitItem;
            if(DemoConfig.upsellEnabled && !DemoConfig.demoEnabled || !DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
                exitItem = 6;
            else
            if(DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
                exitItem = 7;
            else
                exitItem = 5;
            // For any item but exit, the menu images and menu music are dropped before branching,
            // so the branches below that only call loadStateImages have already freed the menu.
            if(selection != exitItem)
            {
                releaseStateImages();
                stopMenuMusic();
            }
            if(DemoConfig.upsellEnabled && !DemoConfig.demoEnabled)
            {
                switch(selection)
                {
                // Play opens the strategy screen with the city music; its text resets to the top.
                case 0:
                    textScroll = 0;
                    screenMessage = Strings.strategyHelp;
                    releaseStateImages();
                    loadStateImages(3);
                    playCityMusic();
                    break;

                case 1:
                    // The upsell link hands the URL to the platform and then closes the game.
                    openUrl(DemoConfig.upsellUrl);
                    dispose();
                    break;

                case 2:
                    showHighScores();
                    break;

                case 3:
                    selection = 0;
                    releaseStateImages();
                    loadStateImages(9);
                    break;

                case 4:
                    selection = 0;
                    textScroll = 0;
                    screenMessage = Strings.introDescription;
                    loadStateImages(11);
                    break;

                case 5:
                {
                    // An empty version property shows as 1.0.0.
                    String version = DemoConfig.getProperty("MIDlet-Version");
                    selection = 0;
                    textScroll = 0;
                    screenMessage = Strings.aboutName + (version.equals("") ? "1.0.0" : version) + Strings.aboutCredits;
                    loadStateImages(12);
                    break;
                }

                // Select on exit first asks for confirmation. Select again while confirming
                // reaches dispose at the top of this case.
                case 6:
                    if(confirmingExit)
                    {
                        confirmingExit = false;
                        break;
                    }
                    confirmingExit = true;
                    break;

                default:
                    break;
                }
                return;
            }
            if(!DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
            {
                switch(selection)
                {
                case 0:
                    openUrl(DemoConfig.demoUrl);
                    dispose();
                    break;

                case 1:
                    textScroll = 0;
                    screenMessage = Strings.strategyHelp;
                    releaseStateImages();
                    loadStateImages(3);
                    playCityMusic();
                    break;

                case 2:
                    showHighScores();
                    break;

                case 3:
                    selection = 0;
                    releaseStateImages();
                    loadStateImages(9);
                    break;

                case 4:
                    selection = 0;
                    textScroll = 0;
                    screenMessage = Strings.introDescription;
                    loadStateImages(11);
                    break;

                case 5:
                {
                    String version = DemoConfig.getProperty("MIDlet-Version");
                    selection = 0;
                    textScroll = 0;
                    screenMessage = Strings.aboutName + (version.equals("") ? "1.0.0" : version) + Strings.aboutCredits;
                    loadStateImages(12);
                    break;
                }

                case 6:
                    if(confirmingExit)
                    {
                        confirmingExit = false;
                        break;
                    }
                    confirmingExit = true;
                    break;

                default:
                    break;
                }
                return;
            }
            if(DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
            {
                switch(selection)
                {
                case 0:
                    openUrl(DemoConfig.demoUrl);
                    dispose();
                    break;

                case 1:
                    textScroll = 0;
                    screenMessage = Strings.strategyHelp;
                    releaseStateImages();
                    loadStateImages(3);
                    playCityMusic();
                    break;

                case 2:
                    openUrl(DemoConfig.upsellUrl);
                    dispose();
                    break;

                case 3:
                    showHighScores();
                    break;

                case 4:
                    selection = 0;
                    releaseStateImages();
                    loadStateImages(9);
                    break;

                case 5:
                    selection = 0;
                    textScroll = 0;
                    screenMessage = Strings.introDescription;
                    loadStateImages(11);
                    break;

                case 6:
                {
                    String version = DemoConfig.getProperty("MIDlet-Version");
                    selection = 0;
                    textScroll = 0;
                    screenMessage = Strings.aboutName + (version.equals("") ? "1.0.0" : version) + Strings.aboutCredits;
                    loadStateImages(12);
                    break;
                }

                case 7:
                    if(confirmingExit)
                    {
                        confirmingExit = false;
                        break;
                    }
                    confirmingExit = true;
                    break;

                default:
                    break;
                }
                return;
            }
            switch(selection)
            {
            case 0:
                textScroll = 0;
                screenMessage = Strings.strategyHelp;
                releaseStateImages();
                loadStateImages(3);
                playCityMusic();
                break;

            case 1:
                showHighScores();
                break;

            case 2:
                selection = 0;
                releaseStateImages();
                loadStateImages(9);
                break;

            case 3:
                selection = 0;
                textScroll = 0;
                screenMessage = Strings.introDescription;
                loadStateImages(11);
                break;

            case 4:
            {
                // This layout reads the version from TwentyOne.instance directly; the other three
                // use DemoConfig.getProperty.
                String version = TwentyOne.instance.getAppProperty("MIDlet-Version");
                selection = 0;
                textScroll = 0;
                screenMessage = Strings.aboutName + (version.equals("") ? "1.0.0" : version) + Strings.aboutCredits;
                loadStateImages(12);
                break;
            }

            case 5:
                if(confirmingExit)
                {
                    confirmingExit = false;
                    break;
                }
                confirmingExit = true;
                break;

            default:
                break;
            }
            return;
        }

        case -4:
        case 54:
            // While confirming, left and right are ignored, so the confirmation cannot be moved
            // off the exit item.
            if(!confirmingExit)
            {
                int itemCount;
                if(DemoConfig.upsellEnabled && !DemoConfig.demoEnabled || !DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
                    itemCount = 7;
                else
                if(DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
                    itemCount = 8;
                else
                    itemCount = 6;
                if(++selection >= itemCount)
                    selection = 0;
                return;
            }
            break;

        case -3:
        case 52:
            // Short-circuiting means selection is decreased only when not confirming. Below 0 it
            // wraps to the last index of the current layout.
            if(!confirmingExit && --selection < 0)
            {
                if(DemoConfig.upsellEnabled && !DemoConfig.demoEnabled || !DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
                {
                    selection = 6;
                    return;
                }
                if(DemoConfig.upsellEnabled && DemoConfig.demoEnabled)
                {
                    selection = 7;
                    return;
                }
                selection = 5;
                return;
            }
            break;

        default:
            break;
        }
    }

    //trial screen keys
    private void handleTrialKey(int key)
    {
        switch(key)
        {
        case -7:
            // Backing out of the trial screen returns to the menu.
            releaseStateImages();
            showMenu();
            break;

        case -6:
        case -5:
        case 53:
            // selection still holds the table chosen on screen 10, because handleTableKey switches
            // to 13 without changing it. So this starts a game with that many players.
            playerCount = selection + 1;
            releaseStateImages();
            startGame();
            return;

        case -4:
        case 54:
            // Here left and right stop at the ends (0 to 4) instead of wrapping.
            if(++selection >= 5)
            {
                selection = 4;
                return;
            }
            break;

        case -3:
        case 52:
            if(--selection < 0)
            {
                selection = 0;
                return;
            }
            break;

        default:
            break;
        }
    }

    //table selection keys
    private void handleTableKey(int key)
    {
        switch(key)
        {
        // Backing out stops the city music that continued from the strategy screen.
        case -7:
            stopCityMusic();
            releaseStateImages();
            showMenu();
            break;

        case -6:
        case -5:
        case 53:
            // In trial mode a table choice leads first to the trial screen. canvasState is set
            // directly, so the table's background stays loaded for paint case 13.
            if(DemoConfig.demoEnabled)
            {
                canvasState = 13;
                stopCityMusic();
                return;
            }
            // Five tables, 0 to 4, give 1 to 5 players.
            playerCount = selection + 1;
            releaseStateImages();
            startGame();
            stopCityMusic();
            return;

        case -4:
        case 54:
            // Table choice wraps in both directions.
            if(++selection >= 5)
            {
                selection = 0;
                return;
            }
            break;

        case -3:
        case 52:
            if(--selection < 0)
            {
                selection = 4;
                return;
            }
            break;

        default:
            break;
        }
    }

    //blacklist keys
    private void handleBlacklistKey(int key)
    {
        if(typeBox != null)
        {
            switch(key)
            {
            // The right soft key leaves only after the name is confirmed; while typing it goes to
            // the text field below.
            case -7:
                if(!typing)
                {
                    if(typeBox != null)
                    {
                        typeBox.destroy();
                        typeBox = null;
                    }
                    showMenu();
                }
                break;

            case -6:
            case -5:
                // Confirming stops typing. An empty entry becomes the placeholder name, and the
                // name goes into the edited row before all three stores are saved.
                if(typing)
                {
                    typing = false;
                    typeBox.backspace();
                    if(typeBox.getText().toString().equals(Strings.blank))
                        typeBox.setText(Strings.unknownName);
                    names[newScoreRow] = typeBox.getText().toString();
                    saveRecords();
                }
                break;

            case -2:
            case 56:
                // Arrow keys always scroll the banned message. Digits 8 and 2 scroll only when not
                // typing, so they stay free for entering the name.
                if(key == -2)
                {
                    textScroll += iconFont.scrollStep();
                    break;
                }
                if(!typing && key == 56)
                    textScroll += iconFont.scrollStep();
                break;

            case -1:
            case 50:
                if(key == -1)
                {
                    textScroll -= iconFont.scrollStep();
                    break;
                }
                if(!typing && key == 50)
                    textScroll -= iconFont.scrollStep();
                break;

            default:
                break;
            }
            // While typing, every key, including those handled above, is passed to the text field.
            if(typing)
            {
                typeBox.handleKey(key);
                return;
            }
        } else
        {
            // Without a field the list is read-only: the right soft key or 5 goes back to the
            // menu.
            switch(key)
            {
            case -7:
            case 53:
                showMenu();
                break;

            case -2:
            case 56:
                if(key == -2)
                {
                    textScroll += iconFont.scrollStep();
                    return;
                }
                if(!typing && key == 56)
                {
                    textScroll += iconFont.scrollStep();
                    return;
                }
                break;

            case -1:
            case 50:
                if(key == -1)
                {
                    textScroll -= iconFont.scrollStep();
                    return;
                }
                if(!typing && key == 50)
                {
                    textScroll -= iconFont.scrollStep();
                    return;
                }
                break;

            default:
                break;
            }
        }
    }

    //options keys
    private void handleOptionsKey(int key)
    {
        switch(key)
        {
        // Leaving saves handedness into options[1] and writes only the option store, then stops
        // the cue and returns to the menu.
        case -7:
            stopSelectMusic();
            if(mirrored)
                options[1] = 1;
            else
                options[1] = 0;
            optionStore.saveInts(options);
            showMenu();
            break;

        case -4:
        case 54:
            // Left and right change the value of the selected row, and either direction flips
            // handedness or mute.
            switch(selection)
            {
            case 0:
                toggleHandedness();
                return;

            case 1:
                // Language cycles 0 to 5 and the strings are reloaded at once, so the next frame
                // is already in the new language.
                if(++language > 5)
                    language = 0;
                loadStrings(language);
                return;

            case 2:
                // Switching sound on plays the cue; switching it off plays nothing.
                muted = !muted;
                if(!muted)
                    playSelectMusic();
                break;

            default:
                break;
            }
            return;

        case -3:
        case 52:
            switch(selection)
            {
            case 0:
                toggleHandedness();
                return;

            case 1:
                if(--language < 0)
                    language = 5;
                loadStrings(language);
                return;

            case 2:
                muted = !muted;
                if(!muted)
                    playSelectMusic();
                break;

            default:
                break;
            }
            return;

        case -2:
        case 56:
            // Up and down stop at rows 0 and 2, which keeps selection a valid index for
            // arrowOffsets and arrowRows in paint case 9.
            if(++selection >= 2)
            {
                selection = 2;
                return;
            }
            break;

        case -1:
        case 50:
            if(--selection < 0)
            {
                selection = 0;
                return;
            }
            break;

        default:
            break;
        }
    }

    //method for showing menu
    public final void showMenu()
    {
        // Any running game is dropped without saving its chips, and lastScore goes back to -1. A
        // score reaches the blacklist only through the ending screen, and only once.
        if(game != null)
        {
            game.releaseImages();
            game = null;
        }
        selection = 0;
        lastScore = -1;
        // Frees the images of whichever screen is being left before the menu loads its own.
        releaseStateImages();
        loadStateImages(2);
        playMenuMusic();
    }

    //picks the ending picture and message
    private void prepareEnding()
    {
        // Only endings with index 0 are loaded. Selection 0 picks the best ending and 2 the escape
        // ending; any other value keeps the press-any-key text with no picture.
        endingIndex = 0;
        screenMessage = Strings.pressAnyKey;
        try
        {
            if(selection == 0)
            {
                endingImage = Image.createImage("/ScreenShot/endbest" + endingIndex + ".png");
                screenMessage = Strings.endBestMessage;
            } else
            if(selection == 2)
            {
                endingImage = Image.createImage("/ScreenShot/endescape" + endingIndex + ".png");
                screenMessage = Strings.endEscapeMessage;
            }
        }
        catch(IOException ioexception) { }
        textScroll = 0;
    }

    private void drawTextBox(String text, int y, int height)
    {
        // Wraps text into a band at a given y and height, then clamps and stores the scroll, as
        // each wrapped text in paint does.
        iconFont.drawWrapped(text, GameLayout.margin, y, screenWidth - GameLayout.margin * 3, height);
        textScroll = iconFont.scroll(textScroll);
        iconFont.flush();
    }

    private void drawBodyText(String text)
    {
        // Body text runs from 3 px below GameLayout.bodyTextTop down to the soft-key bar.
        iconFont.drawWrapped(text, GameLayout.margin, GameLayout.bodyTextTop + 3, screenWidth - GameLayout.margin * 3, screenHeight - GameLayout.bodyTextTop - GameLayout.softKeyBarHeight - 3);
        textScroll = iconFont.scroll(textScroll);
        iconFont.flush();
    }

    //method for showing the ending screen
    public final void showEnding(int money)
    {
        // The game's images are freed here, and lastScore is taken from money only if a game
        // existed.
        releaseStateImages();
        if(game != null)
        {
            lastScore = money;
            game.releaseImages();
            game = null;
        }
        // The limit is 1000, the starting chips. For example, 1000 gives the escape ending and
        // 1001 gives the best ending.
        if(money <= 1000)
            selection = 2;
        else
        if(money > 1000)
            selection = 0;
        prepareEnding();
        // fps 1 lasts only until the next tick, where state 6 falls to run's default branch and
        // sets 20.
        fps = 1;
        releaseStateImages();
        loadStateImages(6);
    }

    private static void initLayoutSizes()
    {
        // Five layout sizes for GameLayout. The first is the height of the background overlay,
        // loaded through ImageLoader just to measure it.
        int sizes[] = new int[5];
        sizes[0] = ImageLoader.load("/ScreenShot/basic.png").getHeight();
        sizes[1] = 50;
        sizes[2] = 22;
        sizes[3] = 30;
        sizes[4] = 9;
        GameLayout.setLayoutSizes(sizes);
    }
    
    private static void loadStrings(int language)
    {
        // Replaces every shown text with one language's version. Each case must set the same
        // fields, because a field one case leaves out keeps the previous language's text. An index
        // outside 0 to 5 changes nothing.
        switch(language)
        {
        // Index 0, shown by paint as Strings.englishName.
        case 0:
            Strings.blank = "";
            Strings.introBody = "In Black Jack, there are card counting strategies that allow you to determine when you have a probability advantage so you can win against the dealer.";
            Strings.introQuote = "They say, in Vegas, you can become anyone you want. If you know how to win, and you don't get caught...";
            Strings.menuPlay = "Show Time";
            Strings.menuBlacklist = "Black List";
            Strings.menuOptions = "Game Option";
            Strings.menuHelp = "Help";
            Strings.menuAbout = "About";
            Strings.menuExit = "Exit Game";
            Strings.confirmExit = "Are you sure?";
            Strings.menuMoreGames = "More Acme Games";
            Strings.chooseTable = "CHOOSE TABLE";
            Strings.playerTable = " PLAYER TABLE";
            Strings.blacklistTitle = "BLACKLIST";
            Strings.bannedMessage = "Congratulations, you've just been banned from this casino.. that is, until you get yourself another identity and try again...";
            // Changing this placeholder does not rename stored rows at once; showHighScores
            // relabels them when the blacklist opens.
            Strings.unknownName = "Unknown";
            Strings.currencySymbol = "$";
            Strings.optionsTitle = "( GAME OPTION )";
            Strings.controlLabel = "CONTROL";
            Strings.soundLabel = "SOUND";
            Strings.leftHandLabel = "Left Hand";
            Strings.rightHandLabel = "Right Hand";
            Strings.languageLabel = "LANGUAGE";
            Strings.helpTitle = "HELP";
            Strings.introTitle = "INTRODUCTION";
            Strings.introDescription = "It's Show Time, where you can try your hand at card counting in virtual casinos. Play smart, win big, and be careful not to get caught!";
            Strings.controlTitle = "CONTROL";
            Strings.controlsHelp = "Move Left:\n left arrow / number 4\n \n Move Right:\n right arrow / number 6\n \n Move Up:\n up arrow / number 2\n \n Move Down:\n down arrow / number 8\n \n Confirm:\n select key / number 5\n \n  Refer to the individual game mode instructions for controls.";
            Strings.showTimeTitle = "SHOW TIME";
            Strings.showTimeHelp = "First, select a table. Remember the shown strategy and start your count at zero. The trick to being successful in Show Time is knowing when and how much to bet. When the count reaches four, the deck is hot and it's safe to make big bets. When the count is two, you have an okay chance of winning and should bet carefully. When the count is below zero, you have a risky bet. You can change table or game mode at anytime you want in game play.";
            Strings.aboutTitle = "ABOUT";
            Strings.aboutName = "TwentyOne\n V";
            Strings.aboutCredits = "\n \n TwentyOne, the mobile game \u00a9 2008 Redwood Rights Co.\n 21 \u00a9 2008 Silverlake Film Co. All rights reserved.\n \n Developed by \n Northwind Studio\n \n Produced by Bluebird Media Group\n \n Support Email: support@northwind.example";
            Strings.strategyHelp = "Starting from zero, follow the above strategy to calculate the count as each card is shown. The higher your count, the better chance you have of winning.";
            Strings.pressAnyKey = "Press any key to continue...";
            Strings.endBestMessage = "Congratulations! You made more than enough to go to M.I.T.!";
            Strings.endEscapeMessage = "Forget the money, the guards are coming! Let's worry about getting outta here instead of getting caught!";
            Strings.coinLabel = "Coin:";
            Strings.betPrefix = "(Bet $";
            Strings.betSuffix = ")";
            Strings.deckLabel = "Deck:";
            Strings.deckTotal = "/52";
            Strings.hotBet = "HOT BET";
            Strings.okayBet = "OKAY BET";
            Strings.coldStand = "COLD STAND";
            Strings.hit = "HIT";
            Strings.stand = "STAND";
            Strings.youWin = "YOU WIN";
            Strings.youLose = "YOU LOSE";
            Strings.menu = "MENU";
            Strings.changeTable = "Change Table";
            Strings.cardCountMode = "Card Count Mode";
            Strings.blackJackMode = "Black Jack Mode";
            Strings.leaveCasino = "Leave Casino";
            Strings.pageOne = "1/2";
            Strings.helpButton = "HELP";
            Strings.soundButton = "SOUND";
            Strings.mainMenu = "MAIN MENU";
            Strings.pageTwo = "2/2";
            Strings.countHelp = "From a count of 0, calculate and memorize the count. In the Hi-Lo system, the cards 2 through 6 are assigned a value of +1. The Tens (meaning 10, J, Q, and K) through aces are assigned a value of -1. Cards 7 through 9 have a value of 0, so they can be ignored. The higher your count, the better chance you have of winning.";
            Strings.selectLabel = "SELECT";
            Strings.nextLabel = "NEXT";
            Strings.skipLabel = "SKIP";
            Strings.backLabel = "BACK";
            Strings.enterLabel = "ENTER";
            Strings.exitLabel = "EXIT";
            Strings.yesLabel = "YES";
            Strings.noLabel = "NO";
            Strings.clearLabel = "CLEAR";
            Strings.playLabel = "PLAY";
            Strings.menuLabel = "MENU";
            Strings.getGameLabel = "Get Game";
            Strings.trialOver = "Trail Over";
            Strings.demoEndMessage = "You have reached the end of the demo.";
            Strings.getGameButton = "Get The Game";
            Strings.startTrialButton = "Start Trail";
            Strings.freeTrial = "Free Trial";
            Strings.secondsRemaining = "seconds remaining";
            Strings.soundPrompt = "Do you want sound?";
            break;

        // Index 1, matched with Strings.spanishName in paint.
        case 1:
            Strings.blank = "";
            Strings.introBody = "En la Veintiuna, hay estrategias de c\u00e1lculo de las cartas que te ayudar\u00e1n a determinar cu\u00e1ndo tienes una ventaja de probabilidades para poder ganar al repartidor de cartas.";
            Strings.introQuote = "Dicen que en Las Vegas puedes convertirte en qui\u00e9n quieras, pero s\u00f3lo si sabes c\u00f3mo ganar y no te pillan...";
            Strings.menuPlay = "Mostrar hora";
            Strings.menuBlacklist = "Lista negra";
            Strings.menuOptions = "Opciones del juego";
            Strings.menuHelp = "Ayuda";
            Strings.menuAbout = "Sobre";
            Strings.menuExit = "Dejar partida";
            Strings.confirmExit = "\u00bfEst\u00e1s seguro?";
            Strings.menuMoreGames = "M\u00e1s juegos Acme";
            Strings.chooseTable = "ELEGIR MESA";
            Strings.playerTable = "MESA DEL JUGADOR";
            Strings.blacklistTitle = "LISTA NEGRA";
            Strings.bannedMessage = "Enhorabuena, te acaban de prohibir la entrada a este casino... Bueno, hasta que consigas otra identidad y vuelvas a intentarlo...";
            Strings.unknownName = "Desconocido";
            Strings.currencySymbol = "$";
            Strings.optionsTitle = "(OPCIONES DEL JUEGO)";
            Strings.controlLabel = "CONTROLES";
            Strings.soundLabel = "SONIDO";
            Strings.leftHandLabel = "Zurdo";
            Strings.rightHandLabel = "Diestro";
            Strings.languageLabel = "IDIOMA";
            Strings.helpTitle = "AYUDA";
            Strings.introTitle = "INTRODUCCI\u00d3N";
            Strings.introDescription = "Es la hora del espect\u00e1culo, as\u00ed que podr\u00e1s probar en casinos virtuales qu\u00e9 tal se te da contar las cartas. \u00a1S\u00e9 listo, gana mucho y consigue que no te pillen!";
            Strings.controlTitle = "CONTROLES";
            Strings.controlsHelp = "Mover a la izquierda:\n flecha izquierda / n\u00famero 4\n \n Mover a la derecha:\n flecha derecha / n\u00famero 6\n \n Mover arriba:\n flecha arriba / n\u00famero 2\n \n Mover abajo:\n flecha abajo / n\u00famero 8\n \n Confirmar:\n Tecla de selecci\u00f3n / n\u00famero 5\n \n V\u00e9ase las instrucciones del juego individual para obtener m\u00e1s instrucciones sobre los controles.";
            Strings.showTimeTitle = "MOSTRAR TEMNE";
            Strings.showTimeHelp = "Lo primero de todo, elige una mesa. Acu\u00e9rdate de la estrategia de recuento y empieza a contar desde cero. El truco para triunfar en la Hora del espect\u00e1culo es saber cu\u00e1ndo apostar y por cu\u00e1nto hacerlo. Cuando la cuenta llegue a cuatro, el taco est\u00e1 a punto de caramelo y se pueden hacer apuestas grandes con seguridad. Si la cuenta es dos, la posibilidad de ganar es normal y deber\u00edas apostar con cuidado. Si la cuenta alcanza un n\u00famero menor a cero, las apuestas son arriesgadas. Puedes cambiar de casino, de mesa o de modo de juego en cualquier momento durante el juego.";
            Strings.aboutTitle = "SOBRE";
            Strings.aboutName = "La Veintiuna\n V";
            Strings.aboutCredits = "\n \n La Veintiuna, el videojuego \u00a9 2008 Redwood Rights Co.\n 21 \u00a9 2008 Silverlake Film Co. Todos los derechos reservados.\n \n Desarrollado por \n Northwind Studio\n \n Producido por Bluebird Media Group\n \n Correo de servicio al cliente: support@northwind.example";
            Strings.strategyHelp = "Empezando desde cero, sigue la estrategia de arriba para calcular la cantidad a medida que muestran cada carta. Cuanto mayor sea el recuento, m\u00e1s oportunidades tendr\u00e1s de ganar.";
            Strings.pressAnyKey = "Pulsa cualquier tecla para continuar...";
            Strings.endBestMessage = "\u00a1Enhorabuena! \u00a1Has hecho m\u00e1s que suficiente para conseguir una plaza en el Instituto de Tecnolog\u00eda de Massachusetts!";
            Strings.endEscapeMessage = "Olv\u00eddate del dinero, \u00a1vienen los guardias! \u00a1Preocup\u00e9monos sobre c\u00f3mo salir de aqu\u00ed en vez de que nos pillen!";
            Strings.coinLabel = "Moneda:";
            Strings.betPrefix = "(Apuesta $";
            Strings.betSuffix = ")";
            Strings.deckLabel = "Taco:";
            Strings.deckTotal = "/52";
            Strings.hotBet = "APUESTA GRANDE";
            Strings.okayBet = "APUESTA NORMAL";
            Strings.coldStand = "SIN APUESTA";
            Strings.hit = "ACIERTO";
            Strings.stand = "PARADA";
            Strings.youWin = "HAS GANADO";
            Strings.youLose = "HAS PERDIDO";
            Strings.menu = "MEN\u00da";
            Strings.changeTable = "Cambiar mesa";
            Strings.cardCountMode = "Modo de contar cartas";
            Strings.blackJackMode = "Modo la Veintiuna";
            Strings.leaveCasino = "Abandonar Casino";
            Strings.pageOne = "1/2";
            Strings.helpButton = "AYUDA";
            Strings.soundButton = "SONIDO";
            Strings.mainMenu = "MEN\u00da PRINCIPAL";
            Strings.pageTwo = "2/2";
            Strings.countHelp = "Empezando desde 0, calcula y memoriza el recuento. En el sistema Alto-Bajo, las cartas que van del 2 al 6 tienen asignado un valor de +1. Los dieces (es decir, 10, J, Q y K) y el as valen -1. Las cartas 7, 8 y 9 valen 0, as\u00ed que puedes ignorarlas. Cuanto mayor sea el recuento, m\u00e1s oportunidades tendr\u00e1s de ganar.";
            Strings.selectLabel = "ELEGIR";
            Strings.nextLabel = "SIGUIENTE";
            Strings.skipLabel = "OMITIR";
            Strings.backLabel = "ATR\u00c1S";
            Strings.enterLabel = "ENTRAR";
            Strings.exitLabel = "SALIR";
            Strings.yesLabel = "S\u00cd";
            Strings.noLabel = "NO";
            Strings.clearLabel = "BORRA";
            Strings.playLabel = "JUGAR";
            Strings.menuLabel = "MEN\u00da";
            Strings.getGameLabel = "CONS\u00cdGUELO";
            Strings.trialOver = "Fin De Demo";
            Strings.demoEndMessage = "Has llegado al final de la demo.";
            Strings.getGameButton = "Consigue el juego!";
            Strings.startTrialButton = "Iniciar Demo";
            Strings.freeTrial = "Probar gratis";
            Strings.secondsRemaining = "quedan segundos";
            Strings.soundPrompt = "\u00bfSonido?";
            break;

        // Index 2, matched with Strings.italianName in paint.
        case 2:
            Strings.blank = "";
            Strings.introBody = "Nel Black Jack esistono sistemi di conteggio delle carte che ti permettono di determinare quando sei in vantaggio secondo il calcolo delle probabilit\u00e0, in modo da vincere contro il banco.";
            Strings.introQuote = "A Las Vegas, dicono che puoi diventare chiunque tu voglia. Se sai come si fa a vincere, e non ti fai beccare...";
            Strings.menuPlay = "Show Time";
            Strings.menuBlacklist = "Lista Nera";
            Strings.menuOptions = "Opzioni di Gioco";
            Strings.menuHelp = "Aiuto";
            Strings.menuAbout = "Info";
            Strings.menuExit = "Esci dal gioco";
            Strings.confirmExit = "Sei sicuro?";
            Strings.menuMoreGames = "Giochi Acme";
            Strings.chooseTable = "SCEGLI TAVOLO";
            Strings.playerTable = " TAVOLO DA GIOCO";
            Strings.blacklistTitle = "LISTA NERA";
            Strings.bannedMessage = "Congratulazioni, sei appena stato bandito da questo casin\u00f2... almeno finch\u00e9 non ti procuri una nuova identit\u00e0 e ci riprovi!";
            Strings.unknownName = "Sconosciuto";
            Strings.currencySymbol = "$";
            Strings.optionsTitle = "(OPZIONI DI GIOCO)";
            Strings.controlLabel = "COMANDI";
            Strings.soundLabel = "AUDIO";
            Strings.leftHandLabel = "Mano Sinistra";
            Strings.rightHandLabel = "Mano Destra";
            Strings.languageLabel = "LINGUA";
            Strings.helpTitle = "AIUTO";
            Strings.introTitle = "INTRODUZIONE";
            Strings.introDescription = "Show Time, dove puoi cimentarti nel contare le carte nei casin\u00f2 virtuali. Gioca bene e vinci alla grande, ma fai attenzione a non farti beccare!";
            Strings.controlTitle = "COMANDI";
            Strings.controlsHelp = "Vai a Sinistra:\n freccia sinistra / tasto 4\n Vai a Destra:\n freccia destra / tasto 6\n \n Vai Su:\n freccia su / tasto 2\n \n Vai Gi\u00f9:\n freccia gi\u00f9 / tasto 8\n \n Conferma:\n tasto seleziona / tasto5\n \n Consulta le istruzioni delle varie modalit\u00e0 di gioco per i comandi.";
            Strings.showTimeTitle = "SHOW TIME";
            Strings.showTimeHelp = "Seleziona un tavolo. Ricorda il sistema mostrato in precedenza e conta partendo da zero. Il trucco per avere successo in Show Time sta nel sapere quando e quanto puntare. Quando il conteggio arriva a quattro, il mazzo \u00e8 caldo e si pu\u00f2 puntare tanto. Quando il calcolo d\u00e0 due, le probabilit\u00e0 di vincita sono medie e si dovrebbe puntare con cautela. Quando il calcolo d\u00e0 un numero inferiore a zero, la puntata \u00e8 rischiosa. Puoi cambiare tavolo o modalit\u00e0 in qualunque momento del gioco.";
            Strings.aboutTitle = "INFO";
            Strings.aboutName = "Ventuno\n V";
            Strings.aboutCredits = "\n \n Ventuno, il gioco per telefoni cellulari \u00a9 2008 Redwood Rights Co.\n 21 \u00a9 2008 Silverlake Film Co. Tutti i diritti riservati.\n \n Sviluppato da \n Northwind Studio\n \n Prodotto da Bluebird Media Group\n \n Assistenza: support@northwind.example";
            Strings.strategyHelp = "Partendo da zero, applica il sistema di calcolo seguente, a mano a mano che appaiono le carte. Pi\u00f9 alto \u00e8 il totale, pi\u00f9 probabilit\u00e0 hai di vincere.";
            Strings.pressAnyKey = "Premi un tasto qualsiasi per continuare...";
            Strings.endBestMessage = "Congratulazioni! Questo \u00e8 pi\u00f9 che sufficiente per andare al M.I.T.!";
            Strings.endEscapeMessage = "Lascia perdere i soldi, arrivano le guardie! Pensa piuttosto a toglierti di qui e a non farti beccare!";
            Strings.coinLabel = "Moneta:";
            Strings.betPrefix = "(Puntata $";
            Strings.betSuffix = ")";
            Strings.deckLabel = "Mazzo:";
            Strings.deckTotal = "/52";
            Strings.hotBet = "PUNTATA CALDA";
            Strings.okayBet = "PUNTATA MEDIA";
            Strings.coldStand = "MANO FREDDA";
            Strings.hit = "PESCARE";
            Strings.stand = "STARE";
            Strings.youWin = "HAI VINTO";
            Strings.youLose = "HAI PERSO";
            Strings.menu = "MENU";
            Strings.changeTable = "Cambia tavolo";
            Strings.cardCountMode = "Mod. conteggio carte";
            Strings.blackJackMode = "Modalit\u00e0 Black Jack";
            Strings.leaveCasino = "Abbandona il casin\u00f2";
            Strings.pageOne = "1/2";
            Strings.helpButton = "AIUTO";
            Strings.soundButton = "AUDIO";
            Strings.mainMenu = "MENU PRINCIPALE";
            Strings.pageTwo = "2/2";
            Strings.countHelp = "Partendo da 0, inizia a calcolare e memorizza il totale. Nel sistema Alta/Bassa, le carte da 2 a 6 valgono +1. Le figure (cio?10, J, Q e K) e gli assi valgono -1. Le carte dal 7 al 9 valgono 0 e possono essere ignorate. Pi?alto ?il totale, pi?probabilit?hai di vincere.";
            Strings.selectLabel = "SELEZ.";
            Strings.nextLabel = "AVANTI";
            Strings.skipLabel = "SALTA";
            Strings.backLabel = "IND.";
            Strings.enterLabel = "INVIO";
            Strings.exitLabel = "ESCI";
            Strings.yesLabel = "S\u00cc";
            Strings.noLabel = "NO";
            Strings.clearLabel = "CANC";
            Strings.playLabel = "GIOCA";
            Strings.menuLabel = "MENU";
            Strings.getGameLabel = "Compra";
            Strings.trialOver = "Prova finita";
            Strings.demoEndMessage = "Hai raggiunto la fine della demo.";
            Strings.getGameButton = "Scarica il gioco";
            Strings.startTrialButton = "Inizia prova";
            Strings.freeTrial = "Demo Gratis";
            Strings.secondsRemaining = "secondi rimasti";
            Strings.soundPrompt = "Audio attivo?";
            break;

        // Index 3, matched with Strings.frenchName in paint.
        case 3:
            Strings.blank = "";
            Strings.introBody = "Au Black Jack, il y a des strat\u00e9gies de comptage des cartes qui vous permettent de savoir lorsque vous avez la meilleure probabilit\u00e9 pour pouvoir gagner contre la banque.";
            Strings.introQuote = "\u00c0 Vegas, on dit que l'on peut devenir qui l'on veut. Si vous savez comment gagner, sans vous faire attraper...";
            Strings.menuPlay = "Faites vos jeux";
            Strings.menuBlacklist = "Liste noire";
            Strings.menuOptions = "Option de jeu";
            Strings.menuHelp = "Aide";
            Strings.menuAbout = "L\u00e9gal";
            Strings.menuExit = "Quitter le jeu";
            Strings.confirmExit = "Etes-vous s\u00fbr?";
            Strings.menuMoreGames = "Plus De Jeux";
            Strings.chooseTable = "CHOISIR TABLE";
            Strings.playerTable = " TABLE JOUEUR";
            Strings.blacklistTitle = "Liste noire";
            Strings.bannedMessage = "F\u00e9licitations, vous venez d'\u00eatre banni de ce casino... enfin, jusqu'\u00e0 ce que vous ayez trouv\u00e9 une autre identit\u00e9 et r\u00e9essay\u00e9...";
            Strings.unknownName = "Inconnu";
            Strings.currencySymbol = "$";
            Strings.optionsTitle = "( OPTION DE JEU )";
            Strings.controlLabel = "COMMANDE";
            Strings.soundLabel = "SON";
            Strings.leftHandLabel = "Main gauche";
            Strings.rightHandLabel = "Main droite";
            Strings.languageLabel = "LANGUE";
            Strings.helpTitle = "AIDE";
            Strings.introTitle = "INTRODUCTION";
            Strings.introDescription = "Faites vos jeux ! Faites-vous la main au comptage des cartes dans des casinos virtuels. Jouez malin, gagnez gros, et faites attention \u00e0 ne pas vous faire attraper!";
            Strings.controlTitle = "COMMANDE";
            Strings.controlsHelp = "D\u00e9placer vers gauche : \n fl\u00e8che gauche / touche 4\n \n D\u00e9placer vers droite : \n fl\u00e8che droite / touche 6\n \n D\u00e9placer vers haut :\n fl\u00e8che haut / touche 2\n \n D\u00e9placer vers bas:\n fl\u00e8che bas / touche 8\n \n Valider :\n s\u00e9lectionner touche / touche 5\n \n  Consultez le mode d'emploi du mode joueur seul pour en savoir plus sur les commandes.";
            Strings.showTimeTitle = "Faites vos jeux";
            Strings.showTimeHelp = "D'abord, s\u00e9lectionnez une table. Souvenez-vous de votre entra\u00eenement dans la Salle de Classe et commencez votre compte \u00e0 z\u00e9ro. Pour r\u00e9ussir le d\u00e9but, il faut savoir quand et combien miser. Lorsque le compte atteint quatre, vous pouvez miser gros. Lorsqu'il est \u00e0 deux, votre chance de gagner est assez bonne mais il faut miser prudemment. Lorsque le compte est en-dessous de z\u00e9ro, la mise est risqu\u00e9e. Vous pouvez changer de casino, de table ou de mode de jeu \u00e0 tout moment durant une partie.";
            Strings.aboutTitle = "INFOS";
            Strings.aboutName = "Vingt-et-Un\n V";
            Strings.aboutCredits = "\n \n Vingt-et-Un, le jeu pour mobile \u00a9 2008 Redwood Rights Co.\n 21 \u00a9 2008 Silverlake Film Co. Tous droits r\u00e9serv\u00e9s.\n \n D\u00e9velopp\u00e9 par \n Northwind Studio\n \n Produit par Bluebird Media Group\n \n E-mail pour Assistance: support@northwind.example";
            Strings.strategyHelp = "En commen\u00e7ant par z\u00e9ro, suivez la strat\u00e9gie ci-dessus pour calculer le compte \u00e0 mesure que les cartes s'affichent. Plus votre compte est \u00e9lev\u00e9 plus vous avez de chances de gagner.";
            Strings.pressAnyKey = "Appuyez sur n'importe quelle touche pour continuer.";
            Strings.endBestMessage = "F\u00e9licitations ! Vous en avez gagn\u00e9 bien plus qu'assez pour rejoindre l'\u00e9quipe du MIT !";
            Strings.endEscapeMessage = "Oubliez l'argent, les gardiens arrivent ! Essayons de sortir d'ici avant de nous faire attraper!";
            Strings.coinLabel = "Pi\u00e8ce:";
            Strings.betPrefix = "(Mise $";
            Strings.betSuffix = ")";
            Strings.deckLabel = "Jeu:";
            Strings.deckTotal = "/52";
            Strings.hotBet = "GROSSE MISE";
            Strings.okayBet = "MISE PRUDENTE";
            Strings.coldStand = "MISE RISQU\u00c9E";
            Strings.hit = "TIRER";
            Strings.stand = "S'ARR\u00caTER";
            Strings.youWin = "VOUS AVEZ GAGN\u00c9";
            Strings.youLose = "VOUS AVEZ PERDU";
            Strings.menu = "MENU";
            Strings.changeTable = "Changer de Table";
            Strings.cardCountMode = "Mode comptage cartes";
            Strings.blackJackMode = "Mode Black Jack";
            Strings.leaveCasino = "Quitter le Casino";
            Strings.pageOne = "1/2";
            Strings.helpButton = "AIDE";
            Strings.soundButton = "SON";
            Strings.mainMenu = "MENU PRINCIPAL";
            Strings.pageTwo = "2/2";
            Strings.countHelp = "En commen\u00e7ant par z\u00e9ro, calculez et m\u00e9morisez le compte. Dans le syst\u00e8me Hi-Lo, les cartes de 2 \u00e0 6 ont une valeur de +1. Les B\u00fbches (c'est-\u00e0-dire 10, Jack, Reine et Roi) jusqu'aux as ont une valeur de -1. Les cartes de 7 \u00e0 9 ont une valeur de 0, et peuvent donc \u00eatre ignor\u00e9es. Plus votre compte est \u00e9lev\u00e9, plus vous avez de chances de gagner.";
            Strings.selectLabel = "CHOIS.";
            Strings.nextLabel = "SUIVANT";
            Strings.skipLabel = "PASSER";
            Strings.backLabel = "RETOUR";
            Strings.enterLabel = "ENTRER";
            Strings.exitLabel = "QUITTER";
            Strings.yesLabel = "OUI";
            Strings.noLabel = "NON";
            Strings.clearLabel = "FINI";
            Strings.playLabel = "JOUER";
            Strings.menuLabel = "MENU";
            Strings.getGameLabel = "Acheter";
            Strings.trialOver = "D\u00e9mo termin\u00e9e";
            Strings.demoEndMessage = "Vous avez atteint la fin de la d\u00e9mo.";
            Strings.getGameButton = "Obtenir le jeu";
            Strings.startTrialButton = "D\u00e9but D\u00e9mo";
            Strings.freeTrial = "D\u00e9mo Gratuite";
            Strings.secondsRemaining = "seconde restante";
            Strings.soundPrompt = "Activer son?";
            break;

        // Index 4, matched with Strings.portugueseName in paint.
        case 4:
            Strings.blank = "";
            Strings.introBody = "No Vinte e Um, h\u00e1 estrat\u00e9gias de contagem de cartas que te permitem perceber quando tens uma vantagem de probabilidades, para que possas ganhar ao croupier.";
            Strings.introQuote = "Dizem que em Las Vegas podes ser quem quiseres. Se souberes ganhar e n\u00e3o fores apanhado...";
            Strings.menuPlay = "Mostrar Tempo";
            Strings.menuBlacklist = "Lista Negra";
            Strings.menuOptions = "Op\u00e7\u00f5es do Jogo";
            Strings.menuHelp = "Ajuda";
            Strings.menuAbout = "Sobre";
            Strings.menuExit = "Sair do Jogo";
            Strings.confirmExit = "Tens a certeza?";
            Strings.menuMoreGames = "Mais jogos ACME";
            Strings.chooseTable = "ESCOLHE A MESA";
            Strings.playerTable = "MESA DO JOGADOR";
            Strings.blacklistTitle = "LISTA NEGRA";
            Strings.bannedMessage = "Parab\u00e9ns, acabaste de ser banido deste casino... quero dizer, at\u00e9 obteres outra identidade e tentares outra vez...";
            Strings.unknownName = "Desconhecido";
            Strings.currencySymbol = "$";
            Strings.optionsTitle = "( OP\u00c7\u00d5ES DO JOGO )";
            Strings.controlLabel = "CONTROLO";
            Strings.soundLabel = "SOM";
            Strings.leftHandLabel = "M\u00e3o Esquerda";
            Strings.rightHandLabel = "M\u00e3o Direita";
            Strings.languageLabel = "IDIOMA";
            Strings.helpTitle = "AJUDA";
            Strings.introTitle = "INTRODU\u00c7\u00c3O";
            Strings.introDescription = "\u00c9 o Show Time, onde podes tentar contar as cartas em casinos virtuais. Joga com intelig\u00eancia, aposta em grande e tem cuidado para n\u00e3o seres apanhado!";
            Strings.controlTitle = "CONTROLO";
            Strings.controlsHelp = "Esquerda:\n seta para a esquerda / n\u00famero 4\n \n Direita:\n seta para direita / n\u00famero 6\n \n Para Cima:\n seta para cima / n\u00famero 2\n \n Para Baixo:\n seta para baixo / n\u00famero 8\n \n Confirmar:\n tecla de selec\u00e7\u00e3o / n\u00famero 5\n \n  Para conheceres os controlos, consulta as instru\u00e7\u00f5es de cada modo de jogo.";
            Strings.showTimeTitle = "MOSTRAR TEMPO";
            Strings.showTimeHelp = "Primeiro escolhe uma mesa. Lembra-te da estrat\u00e9gia e come\u00e7a a contar do zero. O truque para teres sucesso no Show Time \u00e9 saberes quando e quanto apostares. Quando a contagem chegar a quatro, o baralho est\u00e1 quente e \u00e9 seguro fazeres apostas grandes. Quando a contagem \u00e9 dois, tens algumas hip\u00f3teses de ganhar e deves apostar com cuidado. Quando a contagem est\u00e1 abaixo de zero, \u00e9 uma aposta arriscada. Podes mudar de mesa ou de modo de jogo sempre que queiras.";
            Strings.aboutTitle = "SOBRE";
            Strings.aboutName = "Vinte e Um\n V";
            Strings.aboutCredits = "\n \n Vinte e Um, o jogo para telem\u00f3vel \u00a9 2008 Redwood Rights Co.\n 21 \u00a9 2008 Silverlake Film Co. Todos os direitos reservados.\n \n Desenvolvido pela \n Northwind Studio\n \n Produzido pela Bluebird Media Group\n \n Email de Suporte: support@northwind.example";
            Strings.strategyHelp = "Come\u00e7ando do zero, segue a estrat\u00e9gia acima para calculares a contagem enquanto te s\u00e3o apresentadas cartas. Quanto mais alta a contagem, mais hip\u00f3teses ter\u00e1s de ganhar.";
            Strings.pressAnyKey = "Prime qualquer tecla para continuar...";
            Strings.endBestMessage = "Parab\u00e9ns! Ganhaste mais do que suficiente para ires para o M.I.T.!";
            Strings.endEscapeMessage = "Esquece o dinheiro, os guardas est\u00e3o a chegar! Preocupa-te com sair daqui, para n\u00e3o sermos apanhados!";
            Strings.coinLabel = "Dinheiro:";
            Strings.betPrefix = "(Aposta $";
            Strings.betSuffix = ")";
            Strings.deckLabel = "Baralho:";
            Strings.deckTotal = "/52";
            Strings.hotBet = "APOSTA QUENTE";
            Strings.okayBet = "BOA APOSTA";
            Strings.coldStand = "FICAR A FRIO";
            Strings.hit = "PEDIR";
            Strings.stand = "FICAR";
            Strings.youWin = "GANHASTE";
            Strings.youLose = "PERDESTE";
            Strings.menu = "MENU";
            Strings.changeTable = "Mudar de Mesa";
            Strings.cardCountMode = "Modo Cont. de Cartas";
            Strings.blackJackMode = "Modo Vinte e Um";
            Strings.leaveCasino = "Sair do Casino";
            Strings.pageOne = "1/2";
            Strings.helpButton = "AJUDA";
            Strings.soundButton = "SOM";
            Strings.mainMenu = "SAIR JOGO";
            Strings.pageTwo = "2/2";
            Strings.countHelp = "Come\u00e7ando do zero, calcula e memoriza a contagem. No sistema Alto-Baixo, as cartas do 2 ao 6 t\u00eam um valor de +1. Os dez (ou seja, 10, J, Q e K) e os ases t\u00eam um valor de -1. As cartas do 7 ao 9 valem 0, por isso podes ignor\u00e1-las. Quanto mais alta a contagem, mais hip\u00f3teses ter\u00e1s de ganhar.";
            Strings.selectLabel = "SELEC.";
            Strings.nextLabel = "SEGUINTE";
            Strings.skipLabel = "AVAN\u00c7AR";
            Strings.backLabel = "VOLTAR";
            Strings.enterLabel = "ENTRAR";
            Strings.exitLabel = "SAIR";
            Strings.yesLabel = "SIM";
            Strings.noLabel = "N\u00c3O";
            Strings.clearLabel = "LIMPAR";
            Strings.playLabel = "JOGAR";
            Strings.menuLabel = "MENU";
            Strings.getGameLabel = "OBTER";
            Strings.trialOver = "Teste Terminado";
            Strings.demoEndMessage = "Voc\u00ea chegou no final da demonstra\u00e7\u00e3o.";
            Strings.getGameButton = "Receba o jogo!";
            Strings.startTrialButton = "Iniciar Demo";
            Strings.freeTrial = "Avalia\u00e7\u00e3o";
            Strings.secondsRemaining = "segundos restantes";
            Strings.soundPrompt = "Activar Som?";
            break;

        // Index 5, matched with Strings.germanName in paint.
        case 5:
            Strings.blank = "";
            Strings.introBody = "Beim Black Jack gibt es Strategien f\u00fcr das Kartenz\u00e4hlen, anhand derer du feststellst, ob du einen Wahrscheinlichkeitsvorteil f\u00fcr einen Sieg gegen den Kartengeber hast.";
            Strings.introQuote = "Angeblich kann man in Vegas alles erreichen: Wenn man wei\u00df, wie man gewinnt, und man sich nicht erwischen l\u00e4sst...";
            Strings.menuPlay = "Showtime!";
            Strings.menuBlacklist = "Schwarze Liste";
            Strings.menuOptions = "Spieloption";
            Strings.menuHelp = "Hilfe";
            Strings.menuAbout = "Infos";
            Strings.menuExit = "Spiel beenden";
            Strings.confirmExit = "Bist du sicher?";
            Strings.menuMoreGames = "Mehr Acme-games";
            Strings.chooseTable = "TISCH W\u00c4HLEN";
            Strings.playerTable = " SPIELERTISCH";
            Strings.blacklistTitle = "SCHWARZE LISTE";
            Strings.bannedMessage = "Gl\u00fcckwunsch, du hast in diesem Casino gerade Hausverbot erteilt bekommen...Mit einer neuen Identit\u00e4t k\u00f6nntest du nat\u00fcrlich wiederkommen...";
            Strings.unknownName = "Unbekannt";
            Strings.currencySymbol = "$";
            Strings.optionsTitle = "( SPIELOPTION )";
            Strings.controlLabel = "STEUERUNG";
            Strings.soundLabel = "Ton";
            Strings.leftHandLabel = "Linke Hand";
            Strings.rightHandLabel = "Rechte Hand";
            Strings.languageLabel = "SPRACHE";
            Strings.helpTitle = "HILFE";
            Strings.introTitle = "EINF\u00dcHRUNG";
            Strings.introDescription = "Showtime! Es geht los! Jetzt kannst du dein Talent im Kartenz\u00e4hlen in virtuellen Casinos auf die Probe stellen. Spiele intelligent, sacke hohe Gewinne ein und lass dich nicht erwischen!";
            Strings.controlTitle = "STEUERUNG";
            Strings.controlsHelp = "Nach links:\n linker Pfeil / Ziffer 4\n \n Nach rechts:\n rechter Pfeil / Ziffer 6\n \n Nach oben:\n Pfeil nach oben / Ziffer 2\n \n Nach unten:\n Pfeil nach unten / Ziffer 8\n \n Best\u00e4tigen:\n Auswahltaste / Ziffer 5\n \n  In den Anleitungen zu den Spielmodi findest du weitere Steuerungshinweise.";
            Strings.showTimeTitle = "SHOW TIME";
            Strings.showTimeHelp = "Suche dir zuerst einen Tisch aus. Denke an die dargelegte Strategie und fange bei null an zu z\u00e4hlen. Um bei Showtime! erfolgreich zu sein, musst du wissen, wie viel du wann setzt. Hat der Z\u00e4hler vier erreicht, ist das Deck hei\u00df, und du kannst ruhig eine hohe Summe riskieren. Liegt der Z\u00e4hler bei zwei, ist deine Gewinnchance ganz Ok; du solltest \u00fcberlegt setzen. Liegt der Z\u00e4hler unter null, ist der Einsatz riskant. Casino, Tisch oder Spielmodus k\u00f6nnen w\u00e4hrend des Spiels jederzeit gewechselt werden.";
            Strings.aboutTitle = "INFO";
            Strings.aboutName = "Einundzwanzig\n V";
            Strings.aboutCredits = "\n \n Das Handyspiel 'Einundzwanzig' \u00a9 2008 Redwood Rights Co.\n 21 \u00a9 2008 Silverlake Film Co. Alle Rechte vorbehalten.\n \n Entwickelt von \n Northwind Studio\n \n Produziert von Bluebird Media Group\n \n Support-E-Mails an: support@northwind.example";
            Strings.strategyHelp = "Beginne bei null und verfolge die oben angezeigte Strategie, um den Wert bei jeder Karte zu berechnen. Je h\u00f6her der Wert, desto besser sind deine Gewinnchancen.";
            Strings.pressAnyKey = "Zum Fortsetzen Taste dr\u00fccken...";
            Strings.endBestMessage = "Gl\u00fcckwunsch! Du hast mehr als genug Geld verdient, um aufs MIT zu gehen!";
            Strings.endEscapeMessage = "Vergiss das Geld, die Wachen kommen! Sieh zu, dass du hier verschwindest!";
            Strings.coinLabel = "M\u00fcnze:";
            Strings.betPrefix = "(Einsatz: $";
            Strings.betSuffix = ")";
            Strings.deckLabel = "Deck:";
            Strings.deckTotal = "/52";
            Strings.hotBet = "HEISS";
            Strings.okayBet = "OK.";
            Strings.coldStand = "COLD STAND";
            Strings.hit = "HIT";
            Strings.stand = "STAND";
            Strings.youWin = "GEWONNEN";
            Strings.youLose = "VERLOREN";
            Strings.menu = "MEN\u00dc";
            Strings.changeTable = "Tisch wechseln";
            Strings.cardCountMode = "Kartenz\u00e4hlmodus";
            Strings.blackJackMode = "Black-Jack-Modus";
            Strings.leaveCasino = "Casino verlassen";
            Strings.pageOne = "1/2";
            Strings.helpButton = "HILFE";
            Strings.soundButton = "Ton";
            Strings.mainMenu = "MEN\u00dc";
            Strings.pageTwo = "2/2";
            Strings.countHelp = "Beginne bei 0 an zu z\u00e4hlen und merke dir den Wert. Im Hoch-Tief-System habe die Karten von 2 bis 6 einen Wert von +1. Die Zehner (also 10, Bube, Dame, K\u00f6nig) bis zu den Assen haben den Wert -1. Die Karten von 7 bis 9 haben einen Wert von 0, du kannst sie also ignorieren. Je h\u00f6her dein Wert, desto besser sind deine Gewinnchancen.";
            Strings.selectLabel = "W\u00c4HLEN";
            Strings.nextLabel = "N\u00c4CHST";
            Strings.skipLabel = "\u00dcBERSPR.";
            Strings.backLabel = "ZUR\u00dcCK";
            Strings.enterLabel = "EINGABE";
            Strings.exitLabel = "VERLASSEN";
            Strings.yesLabel = "JA";
            Strings.noLabel = "NEIN";
            Strings.clearLabel = "L\u00d6SCH";
            Strings.playLabel = "SPIELEN";
            Strings.menuLabel = "MEN\u00dc";
            Strings.getGameLabel = "Kaufen";
            Strings.trialOver = "Demo-Ende";
            Strings.demoEndMessage = "Sie haben am Ende der Demo.";
            Strings.getGameButton = "Hol dir das Spiel";
            Strings.startTrialButton = "Demo starten";
            Strings.freeTrial = "Kostenlose Demo";
            Strings.secondsRemaining = "sekunden \u00fcbrig";
            Strings.soundPrompt = "Sound wollen?";
            break;

        default:
            break;
        }
    }

    
    private int mapKey(int keyCode)
    {
        // In the mirrored layout the two soft keys swap roles. For example, the left soft key (-6)
        // then acts as -7, back, and the right one as select. Every other code passes through
        // unchanged.
        if(mirrored)
        {
            if(keyCode == -6)
                return -7;
            if(keyCode == -7)
                return -6;
        }
        return keyCode;
    }

    private void playMenuMusic()
    {
        // View 0 plays no music; initialize sets view 2.
        if(GameLayout.view == 0)
            return;
        if(!muted)
        {
            // Created on first use and kept until stopMenuMusic unloads it. Volume is volumeLevel
            // × 20, 40 at the default level.
            if(music[0] == null)
            {
                music[0] = new SoundPlayer();
                music[0].load("/sound/menubg.mid", -1);
            }
            music[0].volume = volumeLevel * 20;
            music[0].play();
        }
    }

    public final void playCityMusic()
    {
        if(GameLayout.view == 0)
            return;
        if(!muted)
        {
            if(music[1] == null)
            {
                music[1] = new SoundPlayer();
                // -1 is passed for both background loops; the select cue below gets 0.
                music[1].load("/sound/citybg.mid", -1);
            }
            music[1].volume = volumeLevel * 20;
            music[1].play();
        }
    }

    public final void playSelectMusic()
    {
        if(GameLayout.view == 0)
            return;
        if(!muted)
        {
            if(music[2] == null)
            {
                music[2] = new SoundPlayer();
                music[2].load("/sound/selecting_answer.mid", 0);
            }
            music[2].volume = volumeLevel * 20;
            music[2].play();
        }
    }

    private void stopMenuMusic()
    {
        // Unloading and clearing the slot means the next play loads the file again.
        if(music[0] != null)
        {
            music[0].unload();
            music[0] = null;
        }
    }

    private void stopCityMusic()
    {
        if(music[1] != null)
        {
            music[1].unload();
            music[1] = null;
        }
    }

    public final void stopSelectMusic()
    {
        if(music[2] != null)
        {
            music[2].unload();
            music[2] = null;
        }
    }

    private void toggleHandedness()
    {
        // Only flips the flag; it is written to storage when the options screen is left.
        mirrored = !mirrored;
    }

    public final void startThread()
    {
        // Does nothing while a thread is attached, so repeated show events do not start extra
        // loops.
        if(thread == null)
        {
            threadRunning = true;
            thread = new Thread(this);
            thread.start();
        }
    }

 
    public final void stopThread()
    {
        if(thread != null)
        {
            // No join: the old thread finishes its current sleep, sees that thread is no longer
            // itself, and leaves the loop.
            threadRunning = false;
            thread = null;
        }
    }

    
    public final void hideNotify()
    {
        // Music is stopped only for the screens that start it. The thread stops, so no ticks run
        // while hidden, and run does not count the gap against the trial.
        if(canvasState == 2 && !muted)
            stopMenuMusic();
        else
        if((canvasState == 3 || canvasState == 10) && !muted)
            stopCityMusic();
        isVisible = false;
        stopThread();
    }

   
    public final void showNotify()
    {
        isVisible = true;
        startThread();
        // Returning during play opens the game's own menu instead of resuming play at once, and
        // menu or city music restarts for those screens.
        if(canvasState == 5)
            game.showMenu();
        else
        if(canvasState == 2)
            playMenuMusic();
        else
        if(canvasState == 3 || canvasState == 10)
            playCityMusic();
    }
  //variables
    public TwentyOne midlet;
    /**
     * Screen codes used throughout: -1 before initialize, 0 splash, 1 intro, 2 main menu, 3
     * strategy, 5 play, 6 ending, 8 blacklist, 9 options, 10 table picker, 11 help, 12 about, 13
     * trial, 14 language, 15 sound prompt.
     */
    public int canvasState = -1;
    public int screenWidth;
    public int screenHeight;
    /**
     * The virtual size given to GameLayout in initialize.
     */
    public int vWidth;
    public int vHeight;
    /**
     * Ticks left on the splash; it reaches 0 only in state 0.
     */
    private int splashCounter;
    /**
     * Means something different on each screen: menu item, language, table index (0 to 4), help
     * page, option row, ending kind, or -1 once the intro quote is shown.
     */
    private int selection;
    /**
     * Chips from the last game, or -1 when there is nothing to enter in the blacklist.
     */
    private int lastScore;
    private int[] scores;
    private int newScoreRow;
    private int[] options;
    /**
     * Number of players passed to BlackjackTable.startRound, from 1 to 5.
     */
    private int playerCount;
    private int volumeLevel;
    private int endingIndex;
    /**
     * Requested scroll offset of the current wrapped text. Keys change it, and each paint replaces
     * it with the value the renderer's scroll returns.
     */
    private int textScroll;
    private boolean firstPaint;
    public boolean typing;
    /**
     * True only inside loadStateImages; keyPressed drops keys while it is set.
     */
    public boolean loadingImages;
    /**
     * False from a state change until the first complete paint; keyPressed drops keys until then.
     */
    public boolean screenPainted;
    public boolean isVisible;
    /**
     * Mirrored soft-key layout: mapKey swaps the soft keys and every screen swaps its labels.
     */
    public boolean mirrored;
    public boolean muted;
    /**
     * Set by select on the exit item; it changes the menu text to the confirmation and the soft
     * labels to yes and no.
     */
    public boolean confirmingExit;
    public Image backBuffer;
    public Graphics backBufferG;
    private Image logoImage;
    private Image sonyLogoImage;
    private Image gluLogoImage;
    private Image titleImage;
    private Image backgroundImage;
    private Image cardFacesImage;
    private Image fontImage;
    private Image tableImage;
    private Image endingImage;
    private Image blacklistSelectImage;
    private Image arrowsImage;
    private Image playersImage;
    private Image soundOnIcon;
    private Image soundOffIcon;
    /**
     * Parallel to scores: row i's name belongs to scores[i].
     */
    private String[] names;
    /**
     * The long text of the current screen, wrapped on each paint by whichever renderer that screen
     * uses.
     */
    private String screenMessage;
    private RecordStorage nameStore;
    private RecordStorage scoreStore;
    private RecordStorage optionStore;
    public Thread thread;
    /**
     * Cleared by stopThread, together with thread, to end the tick loop.
     */
    public boolean threadRunning;
    /**
     * Ticks per second, used as the run loop's sleep divisor; each state sets it in run or on
     * entry.
     */
    public int fps;
    /**
     * Index 0 to 5 of the language set by loadStrings; the options screen shows its name.
     */
    public int language;
    /**
     * Non-null only while a table is in play; every route out of play releases it and sets it to
     * null.
     */
    public BlackjackTable game;
    public TextRenderer pageFont;
    public TextRenderer textFont;
    public TextRenderer iconFont;
    public TextInputField typeBox;
    public SoundPlayer music[];
    /**
     * Milliseconds of trial play counted so far, compared against DemoConfig.demoDuration × 1000.
     */
    public long RoundTime;
    /**
     * Time of the last counted tick, or -1 before the first.
     */
    public long ElapsedTime;
    /**
     * Static, so matchKey can use it. One 4-bit entry is shifted in per key on the about screen.
     */
    public static int keyBuffer;
    public boolean smallSecretShown;
    public boolean largeSecretShown;
    /**
     * Static frame counter for the blinking menu item; it cycles from 0 to 19.
     */
    public static int blinkCounter;

}
