/*
 * Holds a 15-by-15 word-game grid and the player's rack, and checks and scores the tiles laid down
 * during a turn. The constructor copies existing letters from the game callback and lays out bonus
 * squares, either in a fixed symmetric pattern or at seeded random positions. Each placeTile or
 * removeTile call reruns verify, which labels every placed tile's horizontal and vertical word,
 * applies the placement rules and, on success, refreshes the shared score and words fields. accept
 * relies on the lastResult left by verify: it rescores, commits the placed tiles and submits a
 * PlacementMove, while reset submits an EmptyMove.
 */
package com.evtador.client.board;

import com.badlogic.gdx.utils.Array;
import com.evtador.client.game.Cell;
import com.evtador.client.game.match.AbstractListView;
import com.evtador.client.game.match.GameCallback;
import com.evtador.client.game.match.PlacementMove;
import com.evtador.client.game.match.PlayedWord;
import com.evtador.client.game.match.EmptyMove;
import com.evtador.client.ui.GridPoint;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.XorShiftRandom;
import com.evtador.client.words.WordLookup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class Board {
	private Hoverable listener;
	/**
	 * Rack tiles for the current turn; a placed tile is the same object in this array and in
	 * cells, which is how accept and removeTile find its rack index.
	 */
	private Tile[] tiles = new Tile[0];
	/**
	 * Rack index chosen by selectTile, or -1 when nothing is selected; placeTile always sets it
	 * back to -1.
	 */
	private int selectedIndex = -1;
	/**
	 * Outcome of the latest verify call; accept proceeds only when it is OK.
	 */
	private MoveResult lastResult = MoveResult.NONE;
	private int score = 0;
	/**
	 * Scored words of the current move, refilled by scoreHorizontal and scoreVertical and cleared
	 * when the move fails a rule or is accepted.
	 */
	private Array<WordScore> words = new Array<WordScore>();
	private final WordLookup dictionary;
	private AbstractListView match;
	private GameCallback callback;
	private int width, height;
	private int centerX, centerY;
	/**
	 * Grid stored row by row: the tile at column c and row r sits at c + r * width, and null means
	 * an empty square.
	 */
	private Tile[] cells;
	XorShiftRandom random;
	private BonusSquare[] bonuses;
	
	public Board(WordLookup lookup, AbstractListView match) {
		dictionary = lookup;
		this.match = match;
		callback = match.getGame();
		width = 15;
		height = 15;
		centerX = width / 2;
		centerY = height / 2;
		cells = new Tile[width * height];
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				// Existing letters come from the game callback and are created marked and not
				// placed, so verification treats them as letters from earlier turns.
				Character ch = callback.getLetter(i, j);
				if (ch == null) {
					cells[i + j * width] = null;
				}
				else {
					cells[i + j * width] = createTile(ch, callback.isInLastPlay(i, j));
				}
			}
		}
		ArrayList<BonusSquare> bonusSquares = new ArrayList<BonusSquare>();
		// In random mode the bonus positions are drawn from a generator seeded with the match
		// seed.
		if (match.getMode() == GameMode.RANDOM) {
			random = new XorShiftRandom(match.getSeed());
			boolean occupiedCells[] = new boolean[width * height];
			// The centre is reserved up front so no random bonus lands on it.
			occupiedCells[centerX + centerY * width] = true;
			Queue<Integer> bonusQueue = new LinkedList<Integer>();
			// Sixty bonuses in total, placed in this order: 8 triple word, 12 triple letter, 16
			// double word and 24 double letter.
			for (int i = 0; i < 8; i++) bonusQueue.add(3);
			for (int i = 0; i < 12; i++) bonusQueue.add(2);
			for (int i = 0; i < 16; i++) bonusQueue.add(1);
			for (int i = 0; i < 24; i++) bonusQueue.add(0);
			while (bonusQueue.isEmpty() == false) {
				int type = bonusQueue.remove();
				int x = random.nextInt(width);
				int y = random.nextInt(height);
				boolean ok = occupiedCells[x + y * width] == false;
				Log.log(x, y);
				if (ok) {
					occupiedCells[x + y * width] = true;
					bonusSquares.add(new BonusSquare(this, x, y, type));
				}
				else {
					// A draw that hits an occupied square puts the type back at the tail of the
					// queue, so the loop ends only when every type has found a free square; 61
					// reserved squares out of 225 leave room for all of them.
					bonusQueue.add(type);
				}
			}
		}
		else if (match.getMode() == GameMode.NORMAL) {
			for (int i = 0; i < width; i++) {
				for (int j = 0; j < height; j++) {
					// The fixed layout depends only on the distances from the centre, so it is
					// symmetric across both axes and both diagonals.
					int dx = Math.abs(i - centerX);
					int dy = Math.abs(j - centerY);
					int min = Math.min(dx, dy);
					int max = Math.max(dx, dy);
					// On the diagonals: distance 1 gives double letter, 2 triple letter, 3 to 6
					// double word and 7 (the corners) triple word; the centre itself gets no
					// bonus.
					if (dx == dy) {
						switch (min) {
							case 1:
								bonusSquares.add(new BonusSquare(this, i, j, 0));
								break;
							case 2:
								bonusSquares.add(new BonusSquare(this, i, j, 2));
								break;
							case 3:
							case 4:
							case 5:
							case 6:
								bonusSquares.add(new BonusSquare(this, i, j, 1));
								break;
							case 7:
								bonusSquares.add(new BonusSquare(this, i, j, 3));
								break;
						}
					}
					else {
						// Off the diagonals, for example column 7, row 0 gives min 0 and max 7, a
						// triple word square at the middle of an edge.
						if (min == 2 && max == 6) {
							bonusSquares.add(new BonusSquare(this, i, j, 2));
						}
						else if (min == 0 && max == 7) {
							bonusSquares.add(new BonusSquare(this, i, j, 3));
						}
						else if (min == 0 && max == 4 || min == 4 && max == 7 || min == 1 && max == 5) {
							bonusSquares.add(new BonusSquare(this, i, j, 0));
						}
					}
				}
			}
		}
		else {
			throw new RuntimeException("Field bonus type incorrect");
		}
		bonuses = bonusSquares.toArray(new BonusSquare[bonusSquares.size()]);
	}

	/**
	 * Returns 20 when every rack tile counts as used and 0 otherwise; with countPlaced true, tiles
	 * placed this turn count alongside tiles marked in earlier turns, so placing all remaining
	 * rack tiles earns the bonus. An empty rack also yields 20.
	 */
	private int allTilesBonus(boolean countPlaced) {
		boolean bonus = true;
		for (Tile tile : tiles) {
			if (countPlaced == false) {
				if (tile.letter.marked == false) {
					bonus = false;
				}
			}
			else {
				if (tile.placed == false && tile.letter.marked == false) {
					bonus = false;
				}
			}
		}
		return bonus == true ? 20 : 0;
	}
	
	/**
	 * The marked flag is what makes selectTile refuse a tile and what allTilesBonus counts as
	 * used.
	 */
	private Tile createTile(Character ch, boolean isNew) {
		Tile tile = new Tile();
		tile.letter =  new Cell(dictionary.codeOf(ch), dictionary.weightOf(ch));
		tile.letter.marked = true;
		tile.isNew = isNew;
		return tile;
	}
	
	/**
	 * Reads letters from (x, y) while squares are filled, moving toward higher columns when
	 * horizontal and toward lower rows when vertical; callers pass the run's starting end so the
	 * whole word is read.
	 */
	private String readWord(int x, int y, boolean horizontal) {
		int i = 0, j = 0;
		StringBuilder sb = new StringBuilder();
		while (x + i < width && y + j >= 0 && cells[x + i + (y + j) * height] != null) {
			sb.append(dictionary.decodeChar(cells[x + i + (y + j) * height].letter.code));
			if (horizontal) {
				i++;
			}
			else {
				j--;
			}
		}
		return sb.toString();
	}
	
	/**
	 * Walks the same run as readWord and returns true if it meets a letter from an earlier turn or
	 * covers the centre square, so an opening word through the centre counts as connected.
	 */
	private boolean hasPreviousLetters(int x, int y, boolean horizontal) {
		boolean found = false;
		int i = 0, j = 0;
		while (x + i < width && y + j >= 0 && cells[x + i + (y + j) * height] != null) {
			if (cells[x + i + (y + j) * height].placed == false) {
				found = true;
				break;
			}
			if (x + i == centerX && y + j == centerY) {
				found = true;
				break;
			}
			if (horizontal) {
				i++;
			}
			else {
				j--;
			}
		}
		return found;
	}
	
	/**
	 * Labels placed tiles by their vertical word: LETTER when the run is one square long,
	 * otherwise WORD, WORD_WITH_PREVIOUS_LETTERS or INCORRECT from the dictionary check. Only
	 * tiles still at NONE start a lookup, so each run is looked up once.
	 */
	private void checkVerticalWords() {
		for (int col = 0; col < width; col++) {
			for (int row = height - 1; row >= 0; row--) {
				Tile tile = cells[col + row * width];
				if (tile != null && tile.placed && tile.verticalState == TileState.NONE) {
					int i = row;
					// Moves to the highest row index of the run, because readWord walks vertical
					// words toward row 0.
					while (i < height - 1 && cells[col + (i + 1) * width] != null) {
						i++;
					}
					String word = readWord(col, i, false);
					if (word.length() == 1) {
						tile.verticalState = TileState.LETTER;
						Log.log("Checking word W ", word, "LETTER");
					}
					else {
						TileState state;
						if (dictionary.containsWord(word)) {
							state = TileState.WORD;
							if (hasPreviousLetters(col, i, false)) {
								state = TileState.WORD_WITH_PREVIOUS_LETTERS;
							}
							Log.log("Checking word W ", word, "CORRECT");
						}
						else {
							state = TileState.INCORRECT;
							Log.log("Checking word W ", word, "NOT FOUND");
						}
						// Only placed tiles take the run's state; earlier letters keep theirs.
						while (i >= 0 && cells[col + i * width] != null) {
							if (cells[col + i * width].placed) {
								cells[col + i * width].verticalState = state;
							}
							i--;
						}
					}
				}
			}
		}
	}
	
	private void checkHorizontalWords() {
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				Tile tile = cells[col + row * width];
				if (tile != null && tile.placed && tile.horizontalState == TileState.NONE) {
					int i = col;
					// Moves left to the run's first column before reading.
					while (i > 0 && cells[i - 1 + row * width] != null) {
						i--;
					}
					String word = readWord(i, row, true);
					if (word.length() == 1) {
						tile.horizontalState = TileState.LETTER;
						Log.log("Checking word H ", word, "LETTER");
					}
					else {
						TileState state;
						if (dictionary.containsWord(word)) {
							state = TileState.WORD;
							if (hasPreviousLetters(i, row, true)) {
								state = TileState.WORD_WITH_PREVIOUS_LETTERS;
							}
							Log.log("Checking word H ", word, "CORRECT");
						}
						else {
							state = TileState.INCORRECT;
							Log.log("Checking word H ", word, "NOT FOUND");
						}
						while (i < width && cells[i + row * width] != null) {
							if (cells[i + row * width].placed) {
								cells[i + row * width].horizontalState = state;
							}
							i++;
						}
					}
				}
			}
		}
	}
	
	/**
	 * For each column, scores the run containing the placed tile with the highest row index,
	 * unless that tile stands alone vertically. Bonuses apply only under tiles placed this turn:
	 * letter bonuses scale that letter, word bonuses multiply the whole word. Example: letters
	 * worth 1, 3 on a double letter and 2 on a double word give (1 + 6 + 2) * 2 = 18. Each scored
	 * word is also appended to words.
	 */
	private int scoreVertical() {
		Log.lastSegment("Vertical");
		int score = 0;
		for (int col = 0; col < width; col++) {
			int row = -1;
			for (int i = height - 1; i >= 0; i--) {
				if (cells[col + i * width] != null && cells[col + i * width].placed == true) {
					row = i;
					break;
				}
			}
			if (row >= 0 && cells[col + row * width].verticalState != TileState.LETTER) {
				// Extends to the far end of the run before walking back toward row 0.
				while (row + 1 < height && cells[col + (row + 1) * width] != null) {
					row++;
				}
				int wordMultiplier = 1;
				int wordScore = 0;
				String word = "";
				while (row >= 0 && cells[col + row * width] != null) {
					int letterMultiplier = 1;
					Tile tile = cells[col + row * width];
					if (tile.placed) {
						for (int i = 0; i < bonuses.length; i++) {
							if (col == bonuses[i].column && row == bonuses[i].row) {
								switch (bonuses[i].bonusType) {
								case 0:
									letterMultiplier = 2;
									break;
								case 1:
									wordMultiplier *= 2;
									break;
								case 2:
									letterMultiplier = 3;
									break;
								case 3:
									wordMultiplier *= 3;
									break;
								}
							}
						}
					}
					Log.log("Found", dictionary.decodeChar(tile.letter.code), (tile.placed == true ? "(new)" : "(old)"), "points",
							tile.letter.points, "multiplier", letterMultiplier, "total", tile.letter.points * letterMultiplier, "(wordMultiplier=" + wordMultiplier + ")");
					word += dictionary.decodeChar(tile.letter.code);
					wordScore += tile.letter.points * letterMultiplier;
					row--;
				}
				if (wordScore > 0 || wordMultiplier > 0) {
					Log.log("Total for word", wordScore + "*" + wordMultiplier + "=" + (wordScore * wordMultiplier));
				}
				score += wordScore * wordMultiplier;
				WordScore s = new WordScore(this);
				s.score = wordScore * wordMultiplier;
				s.word = word;
				s.horizontal = false;
				words.add(s);
			}
		}
		return score;
	}
	
	/**
	 * Same as scoreVertical along rows: the run holding the leftmost placed tile in each row, read
	 * left to right.
	 */
	private int scoreHorizontal() {
		Log.lastSegment("Horizontal");
		int score = 0;
		for (int row = 0; row < height; row++) {
			int col = -1;
			for (int i = 0; i < width; i++) {
				if (cells[i + row * width] != null && cells[i + row * width].placed == true) {
					col = i;
					break;
				}
			}
			if (col >= 0 && cells[col + row * width].horizontalState != TileState.LETTER) {
				while (col - 1 >= 0 && cells[col - 1 + row * width] != null) {
					col--;
				}
				String word = "";
				int wordMultiplier = 1;
				int wordScore = 0;
				while (col < width && cells[col + row * width] != null) {
					Tile tile = cells[col + row * width];
					int letterMultiplier = 1;
					if (tile.placed) {
						for (int i = 0; i < bonuses.length; i++) {
							if (col == bonuses[i].column && row == bonuses[i].row) {
								switch (bonuses[i].bonusType) {
								case 0:
									letterMultiplier = 2;
									break;
								case 1:
									wordMultiplier *= 2;
									break;
								case 2:
									letterMultiplier = 3;
									break;
								case 3:
									wordMultiplier *= 3;
									break;
								}
							}
						}
					}
					Log.log("Found", dictionary.decodeChar(tile.letter.code), (tile.placed == true ? "(new)" : "(old)"), "points", tile.letter.points,
							"multiplier", letterMultiplier, "total", tile.letter.points * letterMultiplier);
					wordScore += tile.letter.points * letterMultiplier;
					word += dictionary.decodeChar(tile.letter.code);
					col++;
				}
				if (wordScore > 0 || wordMultiplier > 0) {
					Log.log("Total for word", wordScore + "*" + wordMultiplier + "=" + (wordScore * wordMultiplier));
				}
				score += wordScore * wordMultiplier;
				WordScore w = new WordScore(this);
				w.score = wordScore * wordMultiplier;
				w.word = word;
				w.horizontal = true;
				words.add(w);
			}
		}
		return score;
	}

	/**
	 * Moves the selected rack tile onto an empty in-range square and reverifies; occupied or
	 * out-of-range squares leave the grid unchanged, but the hover listener and the selection are
	 * reset either way, which clearTurn uses by passing -1, -1.
	 */
	public void placeTile(int col, int row) {
		if (col >= 0 && col < width && row >= 0 && row < height) {
			if (selectedIndex > -1 && cells[col + row * width] == null) {
				Tile tile = tiles[selectedIndex];
				cells[col + row * width] = tile;
				tile.placed = true;
				verify();
			}
		}
		if (listener != null) {
			listener.reset();
		}
		selectedIndex = -1;
	}
	
	public void setListener(Hoverable lis) {
		listener = lis;
	}
	
	/**
	 * Builds a fresh rack in which no tile is placed or marked.
	 */
	public void setLetters(char[] array) {
		tiles = new Tile[array.length];
		for (int i = 0; i < array.length; i++) {
			tiles[i] = new Tile();
			tiles[i] .letter = new Cell(dictionary.codeOf(array[i]), dictionary.weightOf(array[i]));
		}
	}
	
	/**
	 * Clears the labels of placed tiles, relabels them, then applies the rules: dictionary and
	 * connection (#2), single line (#4) and no gaps (#5). The gap check runs only while lastResult
	 * is still NONE, and the score is refreshed only on OK. With no tiles placed nothing is
	 * scanned, so the result is OK with score 0.
	 */
	public boolean verify() {
		Log.lastSegment("Starting verification pass");
		for (int i = 0; i < width * height; i++) {
			if (cells[i] != null && cells[i].placed) {
				cells[i].horizontalState = TileState.NONE;
				cells[i].verticalState = TileState.NONE;
			}
		}
		checkHorizontalWords();
		checkVerticalWords();
		lastResult = MoveResult.NONE;
		// #4
		// Placed tiles must lie in a single row or a single column
		int xStart = -1, yStart = -1;
		// Number of columns used by the move
		int numberOfColumns = 0;
		// Number of rows used by the move
		int numberOfRows = 0;
		// Indexed by row; used to count distinct rows holding placed tiles.
		boolean usedRows[] = new boolean[width];
		// Number of tiles used by move
		int tileCount = 0;
		// Scans column by column, lowest row index first, so xStart and yStart record the placed
		// tile in the lowest column and, within it, the lowest row.
		columnLoop: for (int x = 0; x < width; x++) {
			int y = 0;
			boolean tilePlaced = false;
			while (y < height) {
				Tile tile = cells[x + y * width];
				if (tile != null && tile.placed == true) {
					if (xStart == -1 || yStart == -1) {
						xStart = x;
						yStart = y;
					}
					tilePlaced = true;
					if (usedRows[y] == false) {
						numberOfRows++;
						usedRows[y] = true;
					}
					tileCount++;
				}
				else {
					y++;
					continue;
				}
				// INVALID_WORD is set when either word through this tile failed the dictionary
				// lookup.
				if (tile.horizontalState == TileState.INCORRECT || tile.verticalState == TileState.INCORRECT) {
					lastResult = MoveResult.INVALID_WORD;
					break;
				}
				else {
					// #2
					// If individual new letter placed, verify if its not isolated (for vertical and horizontal word sections)
					if (tile.horizontalState == TileState.LETTER && tile.verticalState == TileState.LETTER) {
						Log.log("Rule error", x, y, "Isolated letter");
						lastResult = MoveResult.RULE_2_ERROR;
					}
					// A horizontal word that touches no earlier letter must still be joined to the
					// board through some placed tile in the same run whose vertical word does; the
					// scan goes left from this tile, then right.
					if (tile.horizontalState == TileState.WORD) {
						boolean wordFound = false;
						int i = 0;
						while (x + i >= 0 && cells[x + i + y * width] != null && cells[x + i + y * width].placed) {
							if (cells[x + i + y * width].verticalState == TileState.WORD_WITH_PREVIOUS_LETTERS) {
								wordFound = true;
								break;
							}
							i--;
						}
						if (wordFound == false) {
							i = 1;
							while (x + i < width && cells[x + i + y * width] != null && cells[x + i + y * width].placed) {
								if (cells[x + i + y * width].verticalState == TileState.WORD_WITH_PREVIOUS_LETTERS) {
									wordFound = true;
									break;
								}
								i++;
							}
						}
						if (wordFound == false) {
							lastResult = MoveResult.RULE_2_ERROR;
							Log.log("Rule 2 error", x, y, "Horizontal word not connected");
							break columnLoop;
						}
					}
					else if (tile.verticalState == TileState.WORD) {
						boolean wordFound = false;
						int i = 0;
						while (y + i >= 0 && cells[x + (y + i) * width] != null && cells[x + (y + i) * width].placed) {
							if (cells[x + (y + i) * width].horizontalState == TileState.WORD_WITH_PREVIOUS_LETTERS) {
								wordFound = true;
								break;
							}
							i--;
						}
						if (wordFound == false) {
							i = 1;
							while (y + i < height && cells[x + (y + i) * width] != null && cells[x + (y + i) * width].placed) {
								if (cells[x + (y + i) * width].horizontalState == TileState.WORD_WITH_PREVIOUS_LETTERS) {
									wordFound = true;
									break;
								}
								i++;
							}
						}
						if (wordFound == false) {
							lastResult = MoveResult.RULE_2_ERROR;
							Log.log("Rule 2 error", x, y, "Vertical word not connected");
							break columnLoop;
						}
					}
				}
				y++;
			}
			if (tilePlaced == true) {
				// Once placed tiles span more than one column and more than one row, they are not
				// in a line; tiles at (3,4) and (5,6) give 2 columns and 2 rows after the second
				// column.
				if (++numberOfColumns > 1 && numberOfRows > 1) {
					// Tiles cant be in multiple lines
					lastResult = MoveResult.RULE_4_ERROR;
					Log.log("Rule 4 error", "Tiles are not in line", numberOfColumns, numberOfRows);
					break;
				}
			}
		}
		if (lastResult == MoveResult.NONE) {
			// #5
			// Placed tiles must not be separated by an empty cell
			if (numberOfColumns > 1 && numberOfRows == 1) {
				// Walks right from the first placed tile until every placed tile is counted; an
				// empty square met first is a gap. Tiles at columns 3 and 5 with column 4 empty
				// fail, while an earlier letter at column 4 bridges them.
				int x = xStart, y = yStart;
				int tilesLeft = tileCount;
				while (tilesLeft > 0) {
					if (cells[x + y * width] == null) {
						lastResult = MoveResult.RULE_5_ERROR;
						break;
					}
					if (cells[x + y * width].placed == true) {
						tilesLeft--;
					}
					x++;
				}
			}
			else if (numberOfColumns == 1 && numberOfRows > 1) {
				// Same walk down the column, by increasing row index.
				int x = xStart, y = yStart;
				int tilesLeft = tileCount;
				while (tilesLeft > 0) {
					if (cells[x + y * width] == null) {
						lastResult = MoveResult.RULE_5_ERROR;
						break;
					}
					if (cells[x + y * width].placed == true) {
						tilesLeft--;
					}
					y++;
				}
			}
		}
		if (lastResult == MoveResult.NONE) {
			lastResult = MoveResult.OK;
		}
		Log.log("Check result", lastResult.toString());
		if (lastResult == MoveResult.OK) {
			// #3
			// Score the horizontal and vertical words formed by the move
			score = 0;
			words.clear();
			score += scoreHorizontal();
			score += scoreVertical();
			// The 20-point rack bonus is added only when the words scored something.
			if (score > 0) {
				int bonus = allTilesBonus(true);
				if (bonus > 0) {
					score += bonus;
				}
			}
		}
		else {
			score = 0;
			words.clear();
		}
		return lastResult == MoveResult.OK;
	}
	
	/**
	 * Selects a rack tile only if it is not on the grid this turn, not used in an earlier turn and
	 * has a code of at least 0; otherwise the selection stays as it was and false is returned.
	 */
	public boolean selectTile(int index) {
		boolean ret = false;
		if (index <= tiles.length - 1) {
			if (tiles[index].placed == false && tiles[index].letter.marked == false && tiles[index].letter.code >= 0) {
				selectedIndex = index;
				if (listener != null) {
					listener.hoverColumnAt(index);
				}
				ret = true;
			}
		}
		return ret;
	}

	public int getScore() {
		return score;
	}

	/**
	 * Takes a tile placed this turn off the grid, reverifies and reselects it on the rack so the
	 * next placeTile moves it; letters from earlier turns are never removed.
	 */
	public boolean removeTile(int col, int row) {
		boolean removed = false;
		if (col >= 0 && col <= width - 1 && row >= 0 && row <= height - 1) {
			Tile tile = cells[col + row * width];
			if (tile != null && tile.placed) {
				tile.placed = false;
				cells[col + row * width] = null;
				verify();
				for (int i = 0; i < tiles.length; i++) {
					if (tile == tiles[i]) {
						selectTile(i);
						break;
					}
				}
				removed = true;
			}
		}
		return removed;
	}

	public Tile getTile(int col, int row) {
		if (col >= 0 && col < width && row >= 0 && row < height) {
			return cells[col + row * width];
		}
		return null;
	}

	/**
	 * Trusts lastResult from the latest verify without rechecking, rescores to rebuild words and
	 * splits them into horizontal and vertical PlayedWord arrays. A move is submitted only when it
	 * scores above 0; the local score shadows the field, which is reset to 0 either way.
	 */
	public boolean accept() {
		int score = 0;
		boolean ret = false;
	    if (lastResult == MoveResult.OK) {
	    	PlacementMove move = new PlacementMove();
	    	Log.lastSegment("Counting points");
	    	words.clear();
	    	score += scoreHorizontal();
	    	score += scoreVertical();
	    	int horizontalCount = 0, verticalCount = 0;
	    	for (WordScore w : words) {
	    		if (w.horizontal) {
	    			horizontalCount++;
	    		}
	    		else {
	    			verticalCount++;
	    		}
	    	}
	    	move.horizontal = new PlayedWord[horizontalCount];
	    	move.vertical = new PlayedWord[verticalCount];
	    	horizontalCount = 0;
	    	verticalCount = 0;
	    	for (WordScore w : words) {
	    		PlayedWord played = new PlayedWord();
	    		played.points = w.score;
	    		played.word = w.word;
	    		if (w.horizontal) {
	    			move.horizontal[horizontalCount] = played;
	    			horizontalCount++;
	    		}
	    		else {
	    			move.vertical[verticalCount] = played;
	    			verticalCount++;
	    		}
	    	}
	    	Log.log("Total points per move", score);
	    	Log.lastSegment("Accepting field");
			if (score > 0) {
				Log.lastSegment("Turn has been made");
				ArrayList<Integer> places = new ArrayList<Integer>();
				ArrayList<Integer> tileIndices = new ArrayList<Integer>();
				String word = "";
				// Cells are visited row by row, so placed, tiles and letterBank list the new tiles
				// in that order, and letterBank holds each tile's rack index.
				for (int i = 0; i < width * height; i++) {
					Tile tile = cells[i];
					if (tile != null) {
						if (tile.placed) {
							word += dictionary.decodeChar(tile.letter.code);
							places.add(i);
							for (int j = 0; j < tiles.length; j++) {
								if (tiles[j] == tile) {
									tileIndices.add(j);
									break;
								}
							}
							// Committed tiles become marked earlier letters flagged isNew, while
							// every older letter loses isNew.
							tile.letter.marked = true;
							tile.placed = false;
							tile.isNew = true;
						}
						else {
							tile.isNew = false;
						}
					}
				}
				move.placed = word;
				move.tiles = new int[places.size()];
				move.letterBank = new int[tileIndices.size()];
				for (int i = 0; i < places.size(); i++) {
					move.tiles[i] = places.get(i);
					move.letterBank[i] = tileIndices.get(i);
				}
				if (score > 0) {
					// Computed after marking, so the tiles just committed count as used; the bonus
					// goes into move.bonus as well as the local total.
					int bonus = allTilesBonus(false);
					if (bonus > 0) {
						Log.lastSegment("Cleared all tiles, bonus!");
						score += bonus;
					}
					move.bonus = bonus;
				}
				callback.submitLocalMove(move);
			}
		}
	    this.score = 0;
	    words.clear();
		if (score > 0) {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Withdraws any placed tiles and submits an EmptyMove in place of a placement.
	 */
	public void reset() {
		clearTurn();
		score = 0;
		words.clear();
		EmptyMove pass = new EmptyMove();
		callback.submitLocalMove(pass);
	}

	/**
	 * Returns every placed tile to the rack and reverifies, which leaves lastResult OK with a
	 * score of 0 since nothing is placed.
	 */
	public void clearTurn() {
		placeTile(-1, -1);
		for (int i = 0; i < width * height; i++) {
			Tile tile = cells[i];
			if (tile != null && tile.placed == true) {
				tile.placed = false;
				cells[i] = null;
			}
		}
		verify();
	}

	public GridPoint getSize() {
		return new GridPoint(width, height);
	}

	public WordLookup getDictionary() {
		return dictionary;
	}

	public Tile[] getTiles() {
		return tiles;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public GridPoint getCenter() {
		return new GridPoint(centerX, centerY);
	}

	public BonusSquare[] getBonuses() {
		return bonuses;
	}

	public MoveResult getResult() {
		return lastResult;
	}

	/**
	 * Number of words scored by the latest successful verify; 0 after accept, reset or a failed
	 * check.
	 */
	public int getWordCount() {
		return words.size;
	}

}
