/*
 * Runs one blackjack table on a MIDP canvas. It holds the dealer hand and up to five seat hands,
 * deals cards with a short fly-in animation, settles seat 1's stake against the dealer, and draws
 * the table, banners, menus and soft-key labels. update advances the round by one small step per
 * call, paint draws the current state, and onKey mostly flips the menu, prompt and betting flags
 * that the other two read. Some counters serve several phases: animStep times card flights, the
 * reshuffle pause and the win banner, and menuCursor serves both the menus and the hit/stand
 * prompt. Each hand is a row of card indices where -1 marks an empty slot, and row 0 is the
 * dealer.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BlackjackTable {
	/**
	 * Final score of each hand, with index 0 for the dealer and 1 to 5 for seats; it is written
	 * when a hand stops drawing and read by compareToDealer.
	 */
	private int handTotals[];
	/**
	 * Set once a hand stops drawing; allHandsDone reads only seats 1..seatCount, so the dealer's
	 * entry never takes part there.
	 */
	private boolean handDone[];
	private Image background; 
	private Image tableImage;
	private Image cardBacks;
	private Image cardFaces;
	private Image arrowIcon;
	private Image selectionBar;
	private Image soundOnIcon;
	private Image soundOffIcon;
	/**
	 * score() leaves its result in the scorer's total field, and the code reads that field right
	 * after the call, so no other scoring may run in between.
	 */
	public HandScorer handScorer;
	public CardDealer deck;
	public int chips;
	/**
	 * Cycles 0, 1, 2 each time paint consumes a cardFlip.
	 */
	private int animFrame;
	/**
	 * Shared step counter: flyCard counts 0..5 per card, updateShuffle counts to 18, and payout
	 * plus the settlement steps use it to pick and time the win banner, so these phases must not
	 * overlap.
	 */
	private int animStep;


	/**
	 * Set when a card lands; update does nothing until paint has drawn one frame and cleared it.
	 */
	private boolean cardFlip;
	/**
	 * True while a card is in flight; update keeps calling dealCard on the same hand until it
	 * turns false.
	 */
	private boolean dealing;
	private int flyPosition[];

	/**
	 * When false and a stake is placed, seat 1 is played by the user through the hit/stand prompt;
	 * otherwise every seat is played automatically from the scorer's result.
	 */
	private boolean cardCountMode;
	private boolean menuOpen;
	private boolean rulesOpen;
	private boolean settingsOpen;
	/**
	 * Shared by the menu pages (0..2) and the hit/stand prompt (0..1), so opening one resets or
	 * reuses the other's position.
	 */
	private int menuCursor;
	private boolean playing;
	private boolean gameOver;
	private boolean promptOpen;

	public Graphics graphics;
	public GameCanvas gameCanvas;

	private int panelHeight;
	/**
	 * Top-left anchor for each hand row: index 0 for the dealer, then seats 1 to 5.
	 */
	private int cardPositions[][];
	private int seatCount;
	/**
	 * Six hands of up to five cards, holding card indices or -1 for an empty slot.
	 */
	private int hands[][];
	/**
	 * Hand that receives the next card; the rotation in update chooses it.
	 */
	private int currentHand;
	/**
	 * Settlement phase counter that runs once all seats are done; see the switch in update for the
	 * sequence.
	 */
	private int stepIndex;

	/**
	 * Deck running count captured when a bet is placed, passed to the targeted draws for seat 1
	 * and zeroed when the deck resets.
	 */
	private int betCount;
	private int lastBet;
	/**
	 * Stake choice: 0 bets three quarters of the chips, 1 bets a quarter, and 2 plays without a
	 * stake.
	 */
	private int betMode;
	private int cardsLeft;
	private int bonusScores[];
	private int scrollOffset;
	private boolean roundOver;
	private boolean shuffling;
	private boolean showWinBanner;
	private boolean showLoseBanner;

	/**
	 * Builds empty hands, loads the sprite sheets and lays out a dealer spot plus five seat spots
	 * in an arc.
	 */
	public BlackjackTable(GameCanvas gameCanvas, Graphics graphics) {
		this.handScorer = new HandScorer();
		this.deck = new CardDealer();
		this.hands = new int[6][5];
		this.handTotals = new int[6];
		this.handDone = new boolean[6];
		this.scrollOffset = 0;
		this.flyPosition = new int[2];
		this.bonusScores = new int[5];

		this.gameCanvas = gameCanvas;
		this.graphics = graphics;

		// All loads share one catch, so a failure leaves that image and every image after it null.
		try {
			this.background = Image.createImage("/ScreenShot/basic.png");
			this.tableImage = Image.createImage("/Casino/table-black.png");
			this.cardBacks = Image.createImage("/Casino/cards-b.png");
			this.cardFaces = Image.createImage("/Casino/cards-f.png");
			this.arrowIcon = Image.createImage("/training/arrows.png");
			this.selectionBar = Image.createImage("/training/bar-S.png");
			if (this.soundOnIcon == null) {
				this.soundOnIcon = Image.createImage("/option/opt-sound.png");
			}
			if (this.soundOffIcon == null) {
				this.soundOffIcon = Image.createImage("/option/opt-sound_1.png");
			}
		} catch (Exception ex) {
		}
		// Height of the green play panel, derived from layout constants.
		this.panelHeight = GameLayout.cardWidth + GameLayout.gapWidth + GameLayout.spacing - GameLayout.margin;
		// Splits the usable width into five seat columns.
		int seatSpacing = (GameLayout.screenWidth - GameLayout.margin) / 5;
		// Half of the panel height left over after two margins, one card face (a thirteenth of the
		// face sheet) and four thirds of a card back, used to centre the seat arc vertically.
		int verticalAdjust = (this.panelHeight - GameLayout.margin * 2 - this.cardFaces.getHeight() / 13
				- this.cardBacks.getHeight() * 4 / 3) / 2;
		int[] dealerPosition = new int[2];
		// Dealer cards start horizontally centred, one margin below the header.
		dealerPosition[0] = (GameLayout.screenWidth - this.cardBacks.getWidth()) / 2;
		dealerPosition[1] = GameLayout.headerHeight + GameLayout.margin;

		int[] seatPosition1 = new int[2];
		// Seat 1 takes the middle column and sits lowest, four thirds of a card back down; each
		// step outward lifts a seat by one third.
		seatPosition1[0] = GameLayout.margin + seatSpacing * 2;
		seatPosition1[1] = GameLayout.headerHeight + verticalAdjust + this.cardBacks.getHeight() / 3 * 4;

		int[] seatPosition2 = new int[2];
		seatPosition2[0] = GameLayout.margin + seatSpacing;
		seatPosition2[1] = GameLayout.headerHeight + verticalAdjust + this.cardBacks.getHeight() / 3 * 3;

		int[] seatPosition3 = new int[2];
		seatPosition3[0] = GameLayout.margin;
		seatPosition3[1] = GameLayout.headerHeight + verticalAdjust + this.cardBacks.getHeight() / 3 * 2;

		int[] seatPosition4 = new int[2];
		seatPosition4[0] = GameLayout.margin + seatSpacing * 4;
		seatPosition4[1] = GameLayout.headerHeight + verticalAdjust + this.cardBacks.getHeight() / 3 * 2;

		int[] seatPosition5 = new int[2];
		seatPosition5[0] = GameLayout.margin + seatSpacing * 3;
		seatPosition5[1] = GameLayout.headerHeight + verticalAdjust + this.cardBacks.getHeight() / 3 * 3;

		// Row order matches hands: seat 1 centre, seats 2 and 5 beside it, seats 3 and 4 at the
		// edges.
		this.cardPositions = new int[][] { dealerPosition, seatPosition1, seatPosition2, seatPosition3, seatPosition4,
				seatPosition5 };
		this.deck.countSystem = 0;
		this.playing = false;
		// A new table starts with 1000 chips and no stake (betMode 2) in card-count mode.
		this.chips = 1000;
		this.lastBet = 0;
		this.betMode = 2;
		this.cardsLeft = 52;
		this.menuOpen = false;
		this.rulesOpen = false;
		this.settingsOpen = false;
		this.menuCursor = 0;
		this.animFrame = 0;
		this.cardFlip = false;
		this.cardCountMode = true;
		this.gameOver = false;
	}

	/**
	 * Opens the menu on its settings page, or keeps the rules page showing if it is already open.
	 */
	public final void showMenu() {
		this.menuOpen = true;
		this.settingsOpen = true;
		if (this.rulesOpen) {
			this.settingsOpen = false;
		}
	}

	/**
	 * Clears all six hands to -1 and resets every round flag, so it can be called both on first
	 * entry and after each bet or reshuffle.
	 */
	public final void startRound(int numHands) {
		this.seatCount = numHands;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 5; j++) {
				this.hands[i][j] = -1;
			}
			this.handDone[i] = false;
			this.handTotals[i] = 0;
		}
		this.stepIndex = 0;
		// First hand to receive a card: seat 1 when there are up to three seats, otherwise seat 4,
		// which matches the rotation order in update.
		if (numHands <= 3) {
			this.currentHand = 1;
		} else {
			this.currentHand = 4;
		}
		this.playing = true;
		this.roundOver = false;
		this.dealing = false;
		this.shuffling = false;
		this.showWinBanner = false;
		this.showLoseBanner = false;
		for (int i = 0; i < 5; i++) {
			this.bonusScores[i] = 4;
		}
	}

	/**
	 * Runs once per tick. While seats are unfinished, it advances the current hand's card flight
	 * or marks that hand done, then rotates to the next hand. After that, the dealer draws, and
	 * stepIndex runs the settlement and banner timeline.
	 */
	public final void update() {
		// Runs before everything else, so a deck that reports full is reset before any card is
		// drawn this tick.
		this.refreshDeck();

		if (this.shuffling) {
			this.updateShuffle();
		}

		// Nothing moves while the menu is open, between rounds, or until paint has shown the last
		// card that landed.
		if (!this.menuOpen && this.playing && !this.cardFlip) {
			if (!this.allHandsDone()) {
				// The user-played seat waits here until hit or stand is chosen.
				if (this.promptOpen) {
					return;
				}
				// User-played seat 1 after a hit: each call moves the same flight one frame, and
				// once the card has landed a total over 21 or a fifth card ends the hand.
				if (!this.cardCountMode && this.betMode != 2 && this.currentHand == 1) {
					this.dealCard(this.currentHand);
					this.handScorer.score(this.hands[1]);
					if (this.handScorer.total > 21 || this.hands[this.currentHand][4] != -1) {
						this.handTotals[this.currentHand] = this.handScorer.total;
						this.handDone[this.currentHand] = true;
					}
				} else if (this.hands[this.currentHand][1] == -1
						|| this.handScorer.score(this.hands[this.currentHand])) {
					this.dealCard(this.currentHand);
				} else {
					this.handTotals[this.currentHand] = this.handScorer.total;
					this.handDone[this.currentHand] = true;
				}

				// While a card is still flying, the same hand stays current, so the next call
				// carries on that flight.
				if (this.dealing) {
					return;
				}

				// Chooses the next hand. Hands with fewer than three cards take turns round the
				// table, so each seat and the dealer get their first two cards in turn.
				do {
					// continue jumps straight to the loop test, and because this hand is not done
					// the loop exits on it: once a hand has three cards it keeps drawing until it
					// finishes.
					if (this.hands[this.currentHand][2] != -1 && !this.handDone[this.currentHand]) {
						continue;
					}
					// With up to three seats the order is 1..seatCount, then the dealer while it
					// has fewer than two cards, otherwise back to seat 1.
					if (this.seatCount <= 3) {
						if (++this.currentHand > this.seatCount) {
							if (this.hands[0][1] == -1) {
								this.currentHand = 0;
							} else {
								this.currentHand = 1;
							}
						}
					} else {
						// With more than three seats and the dealer's two cards dealt, the dealer
						// hands over to seat 4; the others step forward and wrap to seat 1.
						if (this.hands[0][1] != -1) {
							if (this.currentHand == 0) {
								this.currentHand = 4;
							} else if (++this.currentHand > this.seatCount) {
								this.currentHand = 1;
							}
						} else {
							// Before the dealer has two cards, five seats are dealt 4, 5, 1, 2, 3,
							// then the dealer (4 maps to 0), then back to 4 (1 maps to 4).
							this.currentHand++;
							if (this.currentHand == 4) {
								this.currentHand = 0;
							} else if (this.currentHand == 1) {
								this.currentHand = 4;
							} else if (this.currentHand > this.seatCount) {
								this.currentHand = 1;
							}
						}
					}
				} while (this.handDone[this.currentHand] && !this.allHandsDone());

				// Opens the hit/stand prompt when user-played seat 1 holds at least two cards and
				// 21 or less; the cursor starts on hit.
				if (!this.cardCountMode && this.betMode != 2 && this.currentHand == 1
						&& !this.handDone[this.currentHand] && this.hands[this.currentHand][1] != -1) {
					this.handScorer.score(this.hands[1]);
					if (this.handScorer.total <= 21) {
						this.promptOpen = true;
						this.menuCursor = 0;
					}
				}
			} else {
				// All seats done: the dealer draws one card per flight while below 17 and holding
				// fewer than five cards.
				this.handScorer.score(this.hands[0]);
				this.handTotals[0] = this.handScorer.total;

				if (this.hands[0][4] == -1 && this.handTotals[0] < 17) {
					this.dealCard(0);
					return;
				}

				// Timeline: steps 0-4 tally results, step 5 pays seat 1, and step 6 branches. A
				// win shows the win banner through steps 7-12 and a staked loss shows the lose
				// banner through steps 14-21; both then end the round at step 13.
				switch (this.stepIndex) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						// Runs on each of steps 0-4, so every seat's result is added five times.
						// Seats beyond seatCount are compared with a total of 0.
						for (int i = 0; i < 5; i++) {
							this.bonusScores[i] += this.compareToDealer(i + 1);
						}
						break;
					case 5:
						if (this.betMode != 2) {
							this.payout(1);
						}
						break;
					case 6:
						// Only a win in payout raises animStep, so a nonzero value here leads on
						// to step 7 and the win banner. A zero value leads to step 14 when a stake
						// was placed, or straight to step 13 otherwise, which includes a refunded
						// both-bust result.
						if (this.animStep != 0) {
							break;
						}
						if (this.betMode != 2) {
							this.stepIndex = 14;
							return;
						}
						this.stepIndex = 13;
						return;
					case 7:
					case 8:
					case 9:
						// Over steps 7-9, animStep goes 1, 2, 3, then wraps to 0. Steps 10-12 have
						// no case and keep the banner up until step 13.
						this.showWinBanner = true;
						if (++this.animStep > 3) {
							this.animStep = 0;
						}
						break;
					case 13:
						// Ends the round. betMode drops to 0, so the next bet choice starts on the
						// three-quarter stake.
						this.showWinBanner = false;
						this.showLoseBanner = false;
						this.playing = false;
						this.roundOver = true;
						this.betMode = 0;
						// A player with no chips left goes to the trial-over screen in the demo,
						// and to the ending with a score of 0 otherwise.
						if (this.chips == 0 && DemoConfig.demoEnabled) {
							this.showGameOver();
							return;
						}
						if (this.chips == 0) {
							this.gameCanvas.showEnding(0);
							return;
						}
						return;
					case 14:
						// The lose banner stays up from step 14 through step 20 at 5 fps; step 20
						// restores 2 fps, and step 21 jumps to the end step.
						this.showLoseBanner = true;
						this.gameCanvas.fps = 5;
						break;
					case 20:
						this.gameCanvas.fps = 2;
						break;
					case 21:
						this.stepIndex = 13;
						return;
				}
				// Steps without their own case (10-12 and 15-19) only advance.
				this.stepIndex++;
			}
		}
	}

	/**
	 * Drops every image plus the scorer and deck, then asks for collection; paint and update
	 * dereference these fields, so neither may run on this table afterwards.
	 */
	public final void releaseImages() {
		if (this.background != null) {
			this.background = null;
		}

		if (this.tableImage != null) {
			this.tableImage = null;
		}

		if (this.cardFaces != null) {
			this.cardFaces = null;
		}

		if (this.cardBacks != null) {
			this.cardBacks = null;
		}

		if (this.arrowIcon != null) {
			this.arrowIcon = null;
		}

		if (this.selectionBar != null) {
			this.selectionBar = null;
		}

		if (this.handScorer != null) {
			this.handScorer = null;
		}

		if (this.deck != null) {
			this.deck = null;
		}

		if (this.soundOnIcon != null) {
			this.soundOnIcon = null;
		}

		if (this.soundOffIcon != null) {
			this.soundOffIcon = null;
		}

		System.gc();
	}

	public final boolean isMenuOpen() {
		return this.menuOpen;
	}

	/**
	 * Shows the trial-over screen inside the menu overlay; onKey then accepts only its two
	 * actions.
	 */
	public final void showGameOver() {
		this.menuOpen = true;
		this.gameOver = true;
	}

	/**
	 * Menus take priority, and each menu page returns once it has handled the key. Outside the
	 * menus, keys choose and place a bet after a round, then drive the hit/stand prompt. Select is
	 * -6, -5 or keypad 5; -7 is back/menu; -1 or keypad 2 moves up, -2 or keypad 8 moves down; -3
	 * or keypad 4 and -4 or keypad 6 move sideways.
	 */
	public final void onKey(int keyCode) {
		if (this.menuOpen) {
			// Trial-over screen: back returns to the main menu, and select opens the demo URL and
			// disposes the canvas.
			if (this.gameOver) {
				switch (keyCode) {
					case -7:
						this.gameCanvas.showMenu();
						break;
					case -6:
					case -5:
					case 53:
						GameCanvas.openUrl(DemoConfig.demoUrl);
						this.gameCanvas.dispose();
						break;
				}
				return;
			}

			if (this.settingsOpen) {
				// The demo settings page has a single item, the play-mode toggle.
				if (DemoConfig.demoEnabled) {
					switch (keyCode) {
						case -7:
							this.menuCursor = 0;
							this.menuOpen = false;
							break;
						case -6:
						case -5:
						case 53:
							switch (this.menuCursor) {
								case 0:
									if (this.cardCountMode) {
										this.cardCountMode = false;
									} else {
										this.cardCountMode = true;
										// Switching to card-count mode closes any open hit/stand
										// prompt, because seat 1 is then played automatically.
										this.promptOpen = false;
									}
									break;
							}
							break;
						case -2:
						case 56:
							// Moving down past the only item turns to the second page with its
							// cursor at the top.
							if (++this.menuCursor > 0) {
								this.menuCursor = 0;
								this.settingsOpen = false;
							}
							break;
						case -1:
						case 50:
							if (--this.menuCursor < 0) {
								this.menuCursor = 0;
							}
							break;
					}
					return;
				}

				switch (keyCode) {
					case -7:
						this.menuCursor = 0;
						this.menuOpen = false;
						break;
					case -6:
					case -5:
					case 53:
						// Items: 0 changes table, 1 toggles play mode, 2 leaves the casino with
						// the current chip count.
						switch (this.menuCursor) {
							case 0:
								this.gameCanvas.stopSelectMusic();
								this.gameCanvas.showTableMenu();
								this.gameCanvas.playCityMusic();
								break;
							case 1:
								if (this.cardCountMode) {
									this.cardCountMode = false;
								} else {
									this.cardCountMode = true;
									this.promptOpen = false;
								}
								break;
							case 2:
								this.gameCanvas.stopSelectMusic();
								this.gameCanvas.showEnding(this.chips);
								break;
						}
						break;
					case -2:
					case 56:
						// Moving down past the third item turns to the second page.
						if (++this.menuCursor > 2) {
							this.menuCursor = 0;
							this.settingsOpen = false;
						}
						break;
					case -1:
					case 50:
						if (--this.menuCursor < 0) {
							this.menuCursor = 0;
						}
						break;
				}
				return;
			}

			// Rules page: up and down scroll by the font's step, and back closes the page and
			// resets the scroll.
			if (this.rulesOpen) {
				switch (keyCode) {
					case -7:
						this.rulesOpen = false;
						this.scrollOffset = 0;
						break;
					case -2:
					case 56:
						this.scrollOffset += this.gameCanvas.iconFont.scrollStep();
						break;
					case -1:
					case 50:
						this.scrollOffset -= this.gameCanvas.iconFont.scrollStep();
						break;
				}
				return;
			}

			// Main game menu (not settings)
			switch (keyCode) {
				// Second page: back closes the whole menu and stops its music.
				case -7:
					this.menuCursor = 0;
					this.menuOpen = false;
					this.gameCanvas.stopSelectMusic();
					break;
				case -6:
				case -5:
				case 53:
					switch (this.menuCursor) {
						case 0:
							this.rulesOpen = true;
							break;
						case 1:
							// Toggles mute and restarts the menu music only when sound was just
							// turned on.
							this.gameCanvas.muted = !this.gameCanvas.muted;
							if (!this.gameCanvas.muted) {
								this.gameCanvas.playSelectMusic();
							}
							break;
						case 2:
							this.gameCanvas.stopSelectMusic();
							if (DemoConfig.demoEnabled) {
								this.showGameOver();
							} else {
								this.gameCanvas.showMenu();
							}
							break;
					}
					break;
				case -2:
				case 56:
					// The cursor stops at the last item, 2.
					if (++this.menuCursor > 1) {
						this.menuCursor = 2;
					}
					break;
				case -1:
				case 50:
					// Moving up from the top returns to the settings page with its cursor on that
					// page's last item.
					if (--this.menuCursor < 0) {
						if (DemoConfig.demoEnabled) {
							this.menuCursor = 0;
						} else {
							this.menuCursor = 2;
						}
						this.settingsOpen = true;
					}
					break;
			}
			return;
		}

		// While the reshuffle pause runs, betting and the menu key are ignored.
		if (!this.shuffling) {
			if (this.roundOver) {
				switch (keyCode) {
					case -6:
					case -5:
					case 53:
						// Captures the running count before the stake is taken; dealCard later
						// passes it to the seat 1 draws.
						this.betCount = this.deck.runningCount;
						this.placeBet();
						break;
					case -4:
					case 54:
						// Cycles the stake choice 0, 1, 2 in both directions with wrap-around.
						if (++this.betMode >= 3) {
							this.betMode = 0;
						}
						break;
					case -3:
					case 52:
						if (--this.betMode < 0) {
							this.betMode = 2;
						}
						break;
				}
			}

			// Opens the menu on its settings page.
			if (keyCode == -7) {
				this.menuOpen = true;
				this.settingsOpen = true;
				this.menuCursor = 0;
			}
		}

		if (this.promptOpen) {
			switch (keyCode) {
				case -6:
				case -5:
				case 53:
					switch (this.menuCursor) {
						case 0:
							// Hit starts a card flight for seat 1; once the prompt closes, update
							// carries that flight on through its user-played path.
							this.dealCard(this.currentHand);
							break;
						case 1:
							// Stand keeps the total the scorer still holds from the check that
							// opened the prompt, then moves straight to seat 2.
							this.handTotals[this.currentHand] = this.handScorer.total;
							this.handDone[this.currentHand] = true;
							this.currentHand++;
							break;
					}
					this.promptOpen = false;
					break;
				case -4:
				case 54:
					// Sideways keys toggle between hit (0) and stand (1), wrapping at both ends.
					if (++this.menuCursor > 1) {
						this.menuCursor = 0;
					}
					break;
				case -3:
				case 52:
					if (--this.menuCursor < 0) {
						this.menuCursor = 1;
					}
					break;
			}
		}
	}

	/**
	 * Draws the table, cards, banners, choice boxes and menu in that order, so later layers cover
	 * earlier ones. It also consumes cardFlip, which lets update continue.
	 */
	public final void paint() {
		this.graphics.setColor(0, 0, 0);
		this.graphics.fillRect(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);
		this.graphics.setColor(4887481);
		this.graphics.fillRect(0, GameLayout.panelTop, this.gameCanvas.screenWidth, this.panelHeight);

		// Places the table image so its bottom edge meets the bottom of the panel.
		GameLayout.setView(GameLayout.headerHeight + this.panelHeight - this.tableImage.getHeight());
		this.graphics.drawImage(this.tableImage, 0, GameLayout.view, 20);

		this.gameCanvas.iconFont.drawText(Strings.coinLabel + this.chips,
				GameLayout.margin, GameLayout.headerHeight + 1);

		// The stake shows only while a staked round is being dealt, before settlement reaches step
		// 5.
		if (!this.roundOver && this.stepIndex < 5) {
			if (this.betMode == 0) {
				this.gameCanvas.iconFont.drawText(Strings.betPrefix + this.lastBet + Strings.betSuffix, GameLayout.margin,
						this.gameCanvas.iconFont.lineHeight() + 11 + GameLayout.headerHeight);
			} else if (this.betMode == 1) {
				this.gameCanvas.iconFont.drawText(Strings.betPrefix + this.lastBet + Strings.betSuffix, GameLayout.margin,
						this.gameCanvas.iconFont.lineHeight() + 11 + GameLayout.headerHeight);
			}
		}

		// Dealer cards fan out to the right, each one 3/5 of a card width past the previous one.
		int index = 0;
		while (index < 5) {
			if (this.hands[0][index] != -1) {
				// Card 0 stays face down until the dealer holds a second card, and card 1 stays
				// face down until every seat is done.
				if ((index != 0 || this.hands[0][1] != -1) && (index != 1 || this.allHandsDone())) {
					// The face sheet is cut into 4 columns and 13 rows. Card n sits in column n%4
					// and row n/4; for example, card 9 shifts the sheet left one quarter-width and
					// up two thirteenths under a one-cell clip.
					this.graphics.setClip(
							this.cardPositions[0][0] + index * this.cardBacks.getWidth() * 3 / 5,
							this.cardPositions[0][1],
							this.cardFaces.getWidth() / 4,
							this.cardFaces.getHeight() / 13);
					this.graphics.drawImage(this.cardFaces,
							this.cardPositions[0][0] + index * this.cardBacks.getWidth() * 3 / 5
									- this.cardFaces.getWidth() / 4 * (this.hands[0][index] % 4),
							this.cardPositions[0][1] - this.cardFaces.getHeight() / 13 * (this.hands[0][index] / 4),
							20);
					// Restores the full-screen clip, because later drawing assumes it.
					this.graphics.setClip(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);
				} else {
					this.graphics.drawImage(this.cardBacks,
							this.cardPositions[0][0] + index * this.cardBacks.getWidth() * 3 / 5,
							this.cardPositions[0][1], 20);
				}
			}
			++index;
		}

		int handIdx;
		for (handIdx = 1; handIdx < 6; ++handIdx) {
			for (index = 0; index < 5; ++index) {
				// Once the round is settled, losing seats are shown face down
				if (this.stepIndex <= 4 || this.compareToDealer(handIdx) > 0) {
					if (this.hands[handIdx][index] != -1) {
						this.graphics.setClip(this.cardPositions[handIdx][0],
								this.cardPositions[handIdx][1] + index * this.cardBacks.getHeight() / 3, this.cardFaces.getWidth() / 4,
								this.cardFaces.getHeight() / 13);
						this.graphics.drawImage(this.cardFaces,
								this.cardPositions[handIdx][0] - this.cardFaces.getWidth() / 4 * (this.hands[handIdx][index] % 4),
								this.cardPositions[handIdx][1] + index * this.cardBacks.getHeight() / 3
										- this.cardFaces.getHeight() / 13 * (this.hands[handIdx][index] / 4),
								20);
						this.graphics.setClip(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);
					}
				} else if (this.hands[handIdx][index] != -1) {
					this.graphics.drawImage(this.cardBacks, this.cardPositions[handIdx][0],
							this.cardPositions[handIdx][1] + index * this.cardBacks.getHeight() / 3, 20);
				}
			}
		}
		// The clip shows one quarter of the arrow sheet, and shifting the image left by half its
		// width selects its top-right quarter as the marker above seat 1.
		this.graphics.setClip(
				this.cardPositions[1][0] + (this.cardFaces.getWidth() / 4 - this.arrowIcon.getWidth() / 2) / 2,
				this.cardPositions[1][1] - GameLayout.margin - this.arrowIcon.getHeight() / 2,
				this.arrowIcon.getWidth() / 2,
				this.arrowIcon.getHeight() / 2);
		this.graphics.drawImage(this.arrowIcon,
				this.cardPositions[1][0] + (this.cardFaces.getWidth() / 4 - this.arrowIcon.getWidth() / 2) / 2
						- this.arrowIcon.getWidth() / 2,
				this.cardPositions[1][1] - GameLayout.margin - this.arrowIcon.getHeight() / 2, 20);
		this.graphics.setClip(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);

		if (this.dealing) {
			this.graphics.drawImage(this.cardBacks, this.flyPosition[0], this.flyPosition[1], 20);
		}

		// Clearing the flag here releases update, so every card that lands is drawn at least once
		// before play continues.
		if (this.cardFlip) {
			this.cardFlip = false;
			if (++this.animFrame > 2) {
				this.animFrame = 0;
			}
		}

		if (this.showWinBanner) {
			// The banner box is centred on screen; menuBoxY is reset further down for the bottom
			// boxes in this same frame.
			GameLayout.setMenuBoxY((this.gameCanvas.screenHeight - GameLayout.gapWidth) / 2);
			this.graphics.setColor(8355839);
			this.graphics.fillRect(GameLayout.menuBoxX, GameLayout.menuBoxY,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2, GameLayout.menuBoxHeight);
			this.graphics.setColor(0);
			this.graphics.fillRect(GameLayout.menuBoxX + 1, GameLayout.menuBoxY + 1,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2 - 2, GameLayout.menuBoxHeight - 2);
			this.gameCanvas.textFont.setText(Strings.youWin);
			this.gameCanvas.textFont.drawAt((this.gameCanvas.screenWidth - this.gameCanvas.textFont.textWidth()) / 2,
					GameLayout.menuBoxY
							+ (GameLayout.menuBoxHeight - this.gameCanvas.textFont.lineHeight()) / 2 + 2);
			this.gameCanvas.textFont.flush();
		}

		if (this.showLoseBanner) {
			GameLayout.setMenuBoxY((this.gameCanvas.screenHeight - GameLayout.gapWidth) / 2);
			this.graphics.setColor(8355839);
			this.graphics.fillRect(GameLayout.menuBoxX, GameLayout.menuBoxY,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2, GameLayout.menuBoxHeight);
			this.graphics.setColor(0);
			this.graphics.fillRect(GameLayout.menuBoxX + 1, GameLayout.menuBoxY + 1,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2 - 2, GameLayout.menuBoxHeight - 2);
			this.gameCanvas.textFont.setText(Strings.youLose);
			this.gameCanvas.textFont.drawAt((this.gameCanvas.screenWidth - this.gameCanvas.textFont.textWidth()) / 2,
					GameLayout.menuBoxY + (GameLayout.menuBoxHeight - this.gameCanvas.textFont.lineHeight()) / 2 + 2);
			this.gameCanvas.textFont.flush();
		}

		// Drawn after the table and banners, so it covers them wherever its pixels are opaque.
		this.graphics.drawImage(this.background, 0, 0, 20);
		this.graphics.setColor(4210752);
		this.graphics.fillRect(0, this.gameCanvas.screenHeight - GameLayout.softKeyBarHeight,
				this.gameCanvas.screenWidth, GameLayout.softKeyBarHeight);
		this.gameCanvas.textFont.setText(Strings.deckLabel + this.cardsLeft + Strings.deckTotal);
		this.gameCanvas.textFont.drawAt(this.gameCanvas.screenWidth - this.gameCanvas.textFont.textWidth() - GameLayout.margin, 2);
		this.gameCanvas.textFont.flush();

		// offsetX and menuBoxX are filled in only while they still hold -1, then kept for later
		// frames.
		if (GameLayout.offsetX == -1) {
			GameLayout.setOffsetX(126);
		}
		GameLayout.setOffsetY(GameLayout.boxTop);
		if (GameLayout.menuBoxX == -1) {
			GameLayout.setMenuBoxX(this.gameCanvas.screenWidth - GameLayout.margin * 4);
		}
		// Puts the choice box just above the soft-key bar on every frame, after the banners have
		// used the centred position.
		GameLayout.setMenuBoxY(
				this.gameCanvas.screenHeight - (GameLayout.softKeyBarHeight + GameLayout.spacing));

		// Bet choice between rounds, with arrows on both sides showing that sideways keys cycle
		// the stake.
		if (this.roundOver && !this.menuOpen) {
			this.graphics.setColor(8355839);
			this.graphics.fillRect(GameLayout.menuBoxX, GameLayout.menuBoxY,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2, GameLayout.menuBoxHeight);
			this.graphics.setColor(0);
			this.graphics.fillRect(GameLayout.menuBoxX + 1, GameLayout.menuBoxY + 1,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2 - 2, GameLayout.menuBoxHeight - 2);

			// Left arrow: the clip shows the sheet's bottom-left quarter. The right arrow below
			// shifts the image left as well and shows the bottom-right quarter.
			this.graphics.setClip(GameLayout.menuBoxX + GameLayout.arrowInset,
					GameLayout.menuBoxY + GameLayout.arrowInset, this.arrowIcon.getWidth() / 2,
					this.arrowIcon.getHeight() / 2);
			this.graphics.drawImage(this.arrowIcon, GameLayout.menuBoxX + GameLayout.arrowInset,
					GameLayout.menuBoxY + GameLayout.arrowInset - this.arrowIcon.getHeight() / 2, 20);

			this.graphics.setClip(GameLayout.screenWidth
					- (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset),
					GameLayout.menuBoxY + GameLayout.arrowInset, this.arrowIcon.getWidth() / 2,
					this.arrowIcon.getHeight() / 2);
			this.graphics.drawImage(this.arrowIcon, GameLayout.screenWidth
					- (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset)
					- this.arrowIcon.getWidth() / 2,
					GameLayout.menuBoxY + GameLayout.arrowInset - this.arrowIcon.getHeight() / 2, 20);
			this.graphics.setClip(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);

			switch (this.betMode) {
				case 0:
					this.gameCanvas.textFont.setText(Strings.hotBet);
					break;
				case 1:
					this.gameCanvas.textFont.setText(Strings.okayBet);
					break;
				case 2:
					this.gameCanvas.textFont.setText(Strings.coldStand);
					break;
			}
			this.gameCanvas.textFont.drawAt((this.gameCanvas.screenWidth - this.gameCanvas.textFont.textWidth()) / 2,
					GameLayout.menuBoxY
							+ (GameLayout.menuBoxHeight - this.gameCanvas.textFont.lineHeight()) / 2 + 2);
			this.gameCanvas.textFont.flush();
		}

		// Hit/stand prompt, using the same box and arrows as the bet choice; the label follows
		// menuCursor.
		if (this.promptOpen && !this.menuOpen) {
			this.graphics.setColor(8355839);
			this.graphics.fillRect(GameLayout.menuBoxX, GameLayout.menuBoxY,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2, GameLayout.menuBoxHeight);
			this.graphics.setColor(0);
			this.graphics.fillRect(GameLayout.menuBoxX + 1, GameLayout.menuBoxY + 1,
					this.gameCanvas.screenWidth - GameLayout.menuBoxX * 2 - 2, GameLayout.menuBoxHeight - 2);

			this.graphics.setClip(GameLayout.menuBoxX + GameLayout.arrowInset,
					GameLayout.menuBoxY + GameLayout.arrowInset, this.arrowIcon.getWidth() / 2,
					this.arrowIcon.getHeight() / 2);
			this.graphics.drawImage(this.arrowIcon, GameLayout.menuBoxX + GameLayout.arrowInset,
					GameLayout.menuBoxY + GameLayout.arrowInset - this.arrowIcon.getHeight() / 2, 20);

			this.graphics.setClip(GameLayout.screenWidth
					- (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset),
					GameLayout.menuBoxY + GameLayout.arrowInset, this.arrowIcon.getWidth() / 2,
					this.arrowIcon.getHeight() / 2);
			this.graphics.drawImage(this.arrowIcon, GameLayout.screenWidth
					- (GameLayout.menuBoxX + GameLayout.arrowInset + GameLayout.arrowOffset)
					- this.arrowIcon.getWidth() / 2,
					GameLayout.menuBoxY + GameLayout.arrowInset - this.arrowIcon.getHeight() / 2, 20);
			this.graphics.setClip(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);

			switch (this.menuCursor) {
				case 0:
					this.gameCanvas.textFont.setText(Strings.hit);
					break;
				case 1:
					this.gameCanvas.textFont.setText(Strings.stand);
					break;
			}
			this.gameCanvas.textFont.drawAt((this.gameCanvas.screenWidth - this.gameCanvas.textFont.textWidth()) / 2,
					GameLayout.menuBoxY
							+ (GameLayout.menuBoxHeight - this.gameCanvas.textFont.lineHeight()) / 2 + 2);
			this.gameCanvas.textFont.flush();
		}

		if (this.menuOpen) {
			this.graphics.setColor(40, 60, 90);
			// Darkens the scene with a horizontal line on every other row.
			for (index = 0; index <= this.gameCanvas.screenHeight; index += 2) {
				this.graphics.drawLine(0, index, this.gameCanvas.screenWidth, index);
			}

			int boxX = GameLayout.offsetX;
			int boxY = GameLayout.offsetY;
			// Shares the leftover height of an 80-pixel box across five gaps; for example, a
			// 16-pixel title and 12-pixel items give (80 - 16 - 36) / 5 = 5, and a negative result
			// becomes 0.
			int itemSpacing = (80 - this.gameCanvas.textFont.lineHeight() - this.gameCanvas.iconFont.lineHeight() * 3) / 5;
			if (itemSpacing < 0) {
				itemSpacing = 0;
			}
			index = 0;

			// The demo menu box is 90 pixels tall, against 80 otherwise, to fit its four items.
			if (DemoConfig.demoEnabled) {
				this.graphics.setColor(8355839);
				this.graphics.fillRect(GameLayout.offsetX, GameLayout.offsetY, 126, 90);
				this.graphics.setColor(0);
				this.graphics.fillRect(GameLayout.offsetX + GameLayout.margin, GameLayout.offsetY + GameLayout.margin,
						126 - GameLayout.margin * 2, 90 - GameLayout.margin * 2);
			} else {
				this.graphics.setColor(8355839);
				this.graphics.fillRect(GameLayout.offsetX, GameLayout.offsetY, 126, 80);
				this.graphics.setColor(0);
				this.graphics.fillRect(GameLayout.offsetX + GameLayout.margin, GameLayout.offsetY + GameLayout.margin,
						126 - GameLayout.margin * 2, 80 - GameLayout.margin * 2);
			}

			if (this.gameOver) {
				int y = GameLayout.offsetY + 20 + this.gameCanvas.textFont.lineHeight() * 2;
				this.gameCanvas.textFont.setText(Strings.trialOver);
				this.gameCanvas.textFont.drawAt((GameLayout.screenWidth - this.gameCanvas.textFont.textWidth()) / 2,
						(y >> 1) - 10);
				this.gameCanvas.textFont.flush();
				this.gameCanvas.iconFont.setText(Strings.demoEndMessage);
				this.gameCanvas.iconFont.drawAt(GameLayout.offsetX + 3,
						(y >> 1) + this.gameCanvas.iconFont.lineHeight() / 2);
				this.gameCanvas.iconFont.flush();
			} else if (DemoConfig.demoEnabled) {
				if (!this.settingsOpen && this.rulesOpen) {
					if (this.rulesOpen) {
						this.gameCanvas.iconFont.graphics = this.graphics;
						this.gameCanvas.iconFont.drawWrapped(Strings.countHelp, boxX + GameLayout.margin * 2,
								boxY + GameLayout.margin * 2,
								126 - GameLayout.margin * 6,
								80 - GameLayout.margin * 6 + 8);
						this.scrollOffset = this.gameCanvas.iconFont.scroll(this.scrollOffset);
						this.gameCanvas.iconFont.flush();
					}
				} else {
					// The demo's two pages share one list. On the settings page the cursor indexes
					// it directly; on the second page it is shifted by one because row 0 is the
					// mode toggle.
					if (this.settingsOpen) {
						this.graphics.drawImage(this.selectionBar,
								(GameLayout.screenWidth - this.selectionBar.getWidth()) / 2,
								boxY + itemSpacing + this.gameCanvas.textFont.lineHeight()
										+ (itemSpacing + this.gameCanvas.iconFont.lineHeight()) * this.menuCursor + 6,
								20);
					} else {
						this.graphics.drawImage(this.selectionBar,
								(GameLayout.screenWidth - this.selectionBar.getWidth()) / 2,
								boxY + itemSpacing + this.gameCanvas.textFont.lineHeight()
										+ (itemSpacing + this.gameCanvas.iconFont.lineHeight()) * (this.menuCursor + 1) + 6,
								20);
					}
					int y = boxY + itemSpacing + 2;
					this.gameCanvas.textFont.graphics = this.graphics;
					this.gameCanvas.textFont.setText(Strings.menu);
					this.gameCanvas.textFont.drawAt((GameLayout.screenWidth - this.gameCanvas.textFont.textWidth()) / 2, y);
					this.gameCanvas.textFont.flush();

					String[] demoItems = new String[4];
					if (this.cardCountMode) {
						demoItems[0] = Strings.cardCountMode;
					} else {
						demoItems[0] = Strings.blackJackMode;
					}
					demoItems[1] = Strings.helpButton;
					demoItems[2] = Strings.soundButton;
					demoItems[3] = Strings.mainMenu;

					for (int i = 0; i < demoItems.length; i++) {
						y += this.gameCanvas.iconFont.lineHeight() + itemSpacing;
						this.gameCanvas.iconFont.setText(demoItems[i]);
						// Compares references, which matches because the array slot holds that
						// same constant.
						if (demoItems[i] == Strings.soundButton) {
							this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - 20 - this.gameCanvas.iconFont.textWidth()) / 2, y);
							if (this.gameCanvas.muted) {
								this.graphics.drawImage(this.soundOnIcon,
										(GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2 + 20, y - 3, 20);
							} else if (!this.gameCanvas.muted) {
								this.graphics.drawImage(this.soundOffIcon,
										(GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2 + 20, y - 3, 20);
							}
						} else {
							this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2, y);
						}
						this.gameCanvas.iconFont.flush();
					}
				}
			} else if (this.settingsOpen) {
				this.graphics.drawImage(this.selectionBar,
						(GameLayout.screenWidth - this.selectionBar.getWidth()) / 2,
						boxY + itemSpacing + this.gameCanvas.textFont.lineHeight() + (itemSpacing + this.gameCanvas.iconFont.lineHeight()) * this.menuCursor + 6,
						20);
				int y = boxY + itemSpacing + 2;
				this.gameCanvas.textFont.graphics = this.graphics;
				this.gameCanvas.textFont.setText(Strings.menu);
				this.gameCanvas.textFont.drawAt((GameLayout.screenWidth - this.gameCanvas.textFont.textWidth()) / 2, y);
				this.gameCanvas.textFont.flush();
				this.graphics.setClip(boxX + 3, GameLayout.panelTop + 80 - this.arrowIcon.getHeight() / 2,
						this.arrowIcon.getWidth() / 2, this.arrowIcon.getHeight() / 2);
				this.graphics.drawImage(this.arrowIcon, boxX + 3 - this.arrowIcon.getWidth() / 2,
						GameLayout.panelTop + 80 - this.arrowIcon.getHeight() / 2, 20);
				this.graphics.setClip(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);
				y += this.gameCanvas.iconFont.lineHeight() + itemSpacing;
				this.gameCanvas.iconFont.setText(Strings.changeTable);
				this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2, y);
				this.gameCanvas.iconFont.flush();
				y += this.gameCanvas.iconFont.lineHeight() + itemSpacing;
				if (this.cardCountMode) {
					this.gameCanvas.iconFont.setText(Strings.cardCountMode);
				} else {
					this.gameCanvas.iconFont.setText(Strings.blackJackMode);
				}
				this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2, y);
				this.gameCanvas.iconFont.flush();
				y += this.gameCanvas.iconFont.lineHeight() + itemSpacing;
				this.gameCanvas.iconFont.setText(Strings.leaveCasino);
				this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2, y);
				this.gameCanvas.iconFont.flush();
				this.gameCanvas.iconFont.setText(Strings.pageOne);
				this.gameCanvas.iconFont.drawAt(boxX + 126 - this.gameCanvas.iconFont.textWidth() - 10,
						boxY + 80 - this.gameCanvas.iconFont.lineHeight() - 2);
				this.gameCanvas.iconFont.flush();
			} else if (this.rulesOpen) {
				this.gameCanvas.iconFont.graphics = this.graphics;
				this.gameCanvas.iconFont.drawWrapped(Strings.countHelp, boxX + GameLayout.margin * 2,
						boxY + GameLayout.margin * 2,
						126 - GameLayout.margin * 6,
						80 - GameLayout.margin * 6 + 8);
				// Stores back whatever offset the font's scroll returns, so the next key press
				// starts from that value.
				this.scrollOffset = this.gameCanvas.iconFont.scroll(this.scrollOffset);
				this.gameCanvas.iconFont.flush();
			} else {
				this.graphics.drawImage(this.selectionBar,
						(GameLayout.screenWidth - this.selectionBar.getWidth()) / 2,
						boxY + itemSpacing + this.gameCanvas.textFont.lineHeight() + (itemSpacing + this.gameCanvas.iconFont.lineHeight()) * this.menuCursor + 6,
						20);
				int y = boxY + itemSpacing + 2;
				this.gameCanvas.textFont.graphics = this.graphics;
				this.gameCanvas.textFont.setText(Strings.menu);
				this.gameCanvas.textFont.drawAt((GameLayout.screenWidth - this.gameCanvas.textFont.textWidth()) / 2, y);
				this.gameCanvas.textFont.flush();
				y += this.gameCanvas.iconFont.lineHeight() + itemSpacing;
				this.graphics.setClip(boxX + 3, y, this.arrowIcon.getWidth() / 2, this.arrowIcon.getHeight() / 2);
				this.graphics.drawImage(this.arrowIcon, boxX + 3, y, 20);
				this.graphics.setClip(0, 0, this.gameCanvas.screenWidth, this.gameCanvas.screenHeight);
				this.gameCanvas.iconFont.setText(Strings.helpButton);
				this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2, y);
				this.gameCanvas.iconFont.flush();
				y += this.gameCanvas.iconFont.lineHeight() + itemSpacing;
				this.gameCanvas.iconFont.setText(Strings.soundLabel);
				this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2 - 20, y);
				this.gameCanvas.iconFont.flush();
				if (this.gameCanvas.muted) {
					this.graphics.drawImage(this.soundOnIcon,
							(GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2 + 20, y, 20);
				} else if (!this.gameCanvas.muted) {
					this.graphics.drawImage(this.soundOffIcon,
							(GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2 + 20, y, 20);
				}
				y += this.gameCanvas.iconFont.lineHeight() + itemSpacing;
				this.gameCanvas.iconFont.setText(Strings.mainMenu);
				this.gameCanvas.iconFont.drawAt((GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth()) / 2, y);
				this.gameCanvas.iconFont.flush();
				this.gameCanvas.iconFont.setText(Strings.pageTwo);
				this.gameCanvas.iconFont.drawAt(boxX + 126 - this.gameCanvas.iconFont.textWidth() - 10,
						boxY + 80 - this.gameCanvas.iconFont.lineHeight() - 2);
				this.gameCanvas.iconFont.flush();
			}
		}

		// A mirrored canvas swaps the left and right soft-key labels; each state below picks its
		// own pair and returns after drawing it.
		String leftText;
		String rightText;
		if (this.menuOpen) {
			if (this.gameOver) {
				if (this.gameCanvas.mirrored) {
					leftText = Strings.menuLabel;
					rightText = Strings.getGameLabel;
				} else {
					leftText = Strings.getGameLabel;
					rightText = Strings.menuLabel;
				}
			} else if (this.settingsOpen) {
				if (this.gameCanvas.mirrored) {
					leftText = Strings.backLabel;
					rightText = Strings.selectLabel;
				} else {
					leftText = Strings.selectLabel;
					rightText = Strings.backLabel;
				}
			} else if (this.rulesOpen) {
				if (this.gameCanvas.mirrored) {
					leftText = Strings.backLabel;
					rightText = Strings.blank;
				} else {
					leftText = Strings.blank;
					rightText = Strings.backLabel;
				}
			} else if (this.gameCanvas.mirrored) {
				leftText = Strings.backLabel;
				rightText = Strings.selectLabel;
			} else {
				leftText = Strings.selectLabel;
				rightText = Strings.backLabel;
			}

			// Centres the label text in the soft-key bar, 2 pixels lower.
			int softkeyY = GameLayout.screenHeight - GameLayout.softKeyBarHeight
					+ (GameLayout.softKeyBarHeight - this.gameCanvas.iconFont.lineHeight()) / 2 + 2;
			this.gameCanvas.iconFont.drawText(leftText, GameLayout.margin, softkeyY);
			this.gameCanvas.iconFont.setText(rightText);
			this.gameCanvas.iconFont.drawAt(
					GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth() - GameLayout.margin, softkeyY);
			this.gameCanvas.iconFont.flush();
			return;
		}

		if (this.roundOver) {
			if (this.gameCanvas.mirrored) {
				leftText = Strings.menuLabel;
				rightText = Strings.selectLabel;
			} else {
				leftText = Strings.selectLabel;
				rightText = Strings.menuLabel;
			}

			int softkeyY = GameLayout.screenHeight - GameLayout.softKeyBarHeight
					+ (GameLayout.softKeyBarHeight - this.gameCanvas.iconFont.lineHeight()) / 2 + 2;
			this.gameCanvas.iconFont.drawText(leftText, GameLayout.margin, softkeyY);
			this.gameCanvas.iconFont.setText(rightText);
			this.gameCanvas.iconFont.drawAt(
					GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth() - GameLayout.margin, softkeyY);
			this.gameCanvas.iconFont.flush();
			return;
		}

		if (this.promptOpen) {
			if (this.gameCanvas.mirrored) {
				leftText = Strings.menuLabel;
				rightText = Strings.selectLabel;
			} else {
				leftText = Strings.selectLabel;
				rightText = Strings.menuLabel;
			}

			int softkeyY = GameLayout.screenHeight - GameLayout.softKeyBarHeight
					+ (GameLayout.softKeyBarHeight - this.gameCanvas.iconFont.lineHeight()) / 2 + 2;
			this.gameCanvas.iconFont.drawText(leftText, GameLayout.margin, softkeyY);
			this.gameCanvas.iconFont.setText(rightText);
			this.gameCanvas.iconFont.drawAt(
					GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth() - GameLayout.margin, softkeyY);
			this.gameCanvas.iconFont.flush();
			return;
		}

		if (this.gameCanvas.mirrored) {
			leftText = Strings.menuLabel;
			rightText = Strings.blank;
		} else {
			leftText = Strings.blank;
			rightText = Strings.menuLabel;
		}

		int softkeyY = GameLayout.screenHeight - GameLayout.softKeyBarHeight
				+ (GameLayout.softKeyBarHeight - this.gameCanvas.iconFont.lineHeight()) / 2 + 2;
		this.gameCanvas.iconFont.drawText(leftText, GameLayout.margin, softkeyY);
		this.gameCanvas.iconFont.setText(rightText);
		this.gameCanvas.iconFont.drawAt(
				GameLayout.screenWidth - this.gameCanvas.iconFont.textWidth() - GameLayout.margin, softkeyY);
		this.gameCanvas.iconFont.flush();
	}

	/**
	 * Checks only seats 1..seatCount, so it returns true when seatCount is 0.
	 */
	private boolean allHandsDone() {
		boolean allDone = true;
		for (int i = 1; i <= this.seatCount; ++i) {
			if (!this.handDone[i]) {
				allDone = false;
			}
		}
		return allDone;
	}

	/**
	 * Moves one frame of a card flight to the given hand, and draws the card from the deck only on
	 * the frame where the flight ends.
	 */
	private void dealCard(int handIdx) {
		this.dealing = true;
		this.gameCanvas.fps = 10;

		// First free slot, or the last slot when the hand is full
		int slot;
		// Stops at the first -1 slot; in a full hand it stops on the last slot.
		for (slot = 0; slot != this.hands[handIdx].length - 1 && this.hands[handIdx][slot] != -1; ++slot) {
			;
		}

		this.flyCard(handIdx, slot);
		if (!this.dealing) {
			this.cardFlip = true;
			// For staked seat 1, the first card comes from drawSoft and the second from
			// drawTargeted, both given the captured running count; later cards and other hands use
			// drawCard.
			if (handIdx == 1 && this.betMode != 2) {
				if (this.hands[handIdx][0] == -1) {
					this.hands[handIdx][slot] = this.deck.drawSoft(this.betCount);
					return;
				}
				if (this.hands[handIdx][1] == -1) {
					this.hands[handIdx][slot] = this.deck.drawTargeted(this.betCount);
					return;
				}
				this.hands[handIdx][slot] = this.deck.drawCard();
				return;
			}
			this.hands[handIdx][slot] = this.deck.drawCard();
		}
	}

	/**
	 * Sets the flying card's position for the current frame and ends the flight after the sixth
	 * call.
	 */
	private void flyCard(int handIdx, int slot) {
		int targetX;
		int targetY;
		if (handIdx == 0) {
			// Dealer cards land 12 pixels apart across; seat cards land 9 pixels apart downward.
			targetX = this.cardPositions[handIdx][0] + slot * 12;
			targetY = this.cardPositions[handIdx][1];
		} else {
			targetX = this.cardPositions[handIdx][0];
			targetY = this.cardPositions[handIdx][1] + slot * 9;
		}

		// Interpolate from the shoe toward the target over five steps
		this.flyPosition[0] = 146 + (targetX - 146) * 1000 / 5 * this.animStep / 1000;
		this.flyPosition[1] = 7 + (targetY - 7) * 1000 / 5 * this.animStep / 1000;

		// Step 5 places the card on its target; the increment to 6 then ends the flight and drops
		// the frame rate back to 2.
		if (++this.animStep > 5) {
			this.animStep = 0;
			this.dealing = false;
			this.gameCanvas.fps = 2;
		}
	}

	private void startShuffle() {
		this.shuffling = true;
		this.gameCanvas.fps = 10;
	}

	/**
	 * The pause lasts 19 calls (animStep 1 through 19), then a new round starts with the same seat
	 * count.
	 */
	private void updateShuffle() {
		if (++this.animStep > 18) {
			this.animStep = 0;
			this.gameCanvas.fps = 2;
			this.startRound(this.seatCount);
		}
	}

	/**
	 * A deck that reports full is reset and the captured count cleared; cardsLeft is recomputed on
	 * every call.
	 */
	private void refreshDeck() {
		if (this.deck.isDeckFull()) {
			this.deck.reset();
			this.betCount = 0;
		}
		this.cardsLeft = 52 - this.deck.cardCount;
	}

	/**
	 * Takes the stake from chips and starts the reshuffle pause. With no chips, or with stake mode
	 * 2, a new round starts at once without a stake.
	 */
	private void placeBet() {
		switch (this.betMode) {
			case 0:
				if (this.chips > 0) {
					if (this.chips < 4) {
						this.lastBet = this.chips;
						this.chips = 0;
					} else {
						// Three quarters, rounded down: 1000 chips gives 1000 * 1000 / 4 * 3 /
						// 1000 = 750. The multiply by 1000 stays within int only up to 2,147,483
						// chips.
						this.lastBet = this.chips * 1000 / 4 * 3 / 1000;
						this.chips -= this.lastBet;
					}
					this.startShuffle();
					return;
				}
				// With no chips the mode falls back to 2 and the round is dealt without a stake.
				this.betMode = 2;
				break;
			case 1:
				if (this.chips > 0) {
					if (this.chips < 4) {
						this.lastBet = 1;
						--this.chips;
					} else {
						// A quarter, rounded down: 1000 chips gives 250, and 3 chips or fewer
						// stake a single chip.
						this.lastBet = this.chips * 1000 / 4 / 1000 * 1;
						this.chips -= this.lastBet;
					}
					this.startShuffle();
					return;
				}
				this.betMode = 2;
				break;
			case 2:
				break;
			default:
				return;
		}
		this.startRound(this.seatCount);
	}

	// 1 if the seat beats the dealer, 0 if both bust, -1 otherwise
	private int compareToDealer(int handIdx) {
		if (this.handTotals[0] > 21 && this.handTotals[handIdx] > 21) {
			return 0;
		}
		// At 21 each, the dealer wins holding only two cards. Otherwise a seat holding only two
		// cards wins, and any other 21 tie goes to the dealer.
		if (this.handTotals[0] == this.handTotals[handIdx] && this.handTotals[handIdx] == 21) {
			if (this.hands[0][2] == -1) {
				return -1;
			}
			if (this.hands[handIdx][2] == -1) {
				return 1;
			}
			return -1;
		}
		// For example, dealer 19 against seat 19 gives -1, while dealer 22 against seat 20 gives
		// 1.
		if ((this.handTotals[0] <= 21 && this.handTotals[0] >= this.handTotals[handIdx])
				|| this.handTotals[handIdx] > 21) {
			return -1;
		}
		return 1;
	}

	/**
	 * The stake was already taken in placeBet. A win returns double and raises animStep, which
	 * picks the win banner; both busting refunds the stake, and a loss changes nothing.
	 */
	private void payout(int handIdx) {
		if (this.compareToDealer(handIdx) > 0) {
			if (this.lastBet > 0) {
				this.chips += this.lastBet * 2;
				this.lastBet = 0;
			}
			++this.animStep;
		} else if (this.compareToDealer(handIdx) == 0 && this.lastBet > 0) {
			this.chips += this.lastBet;
			this.lastBet = 0;
		}
	}
}
