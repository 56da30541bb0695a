/*
 * Runs one round of a two-sided duel: enemies spawn alternately at the right and left edges, walk
 * toward Bob at x 240, halt 130 px away, wait, then attack and kill him unless he strikes first.
 * initData loads per-difficulty tuning from a JSON asset, the constructor picks the first wave,
 * and the screen then calls update once per frame with the touch flag. Inside update, timers, mode
 * progress, spawning, updateEnemy, stun, gao strike resolution and falling coins run in that
 * order. Enemies share the vis slot flags and the enemyStates array through enemy.index, and in
 * endless mode modeIs climbs with score before speedUp feeds values from the endless buffers.
 */
package com.oblaria.ninjagames.soumen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;

import java.util.ArrayList;
import java.util.List;

public class World {
	// 血腥是否出现
	int ruiqiY = -100;
	/**
	 * True only in frames where a touch was accepted; cleared in every update that gets past the
	 * mode checks.
	 */
	boolean shoked = false;

	/**
	 * Kept per enemy in enemyStates[enemy.index]: run until it reaches its stop, idle for
	 * ENEMY_TIME, then atk; gao sets death.
	 */
	enum EnemyState {
		run, atk, death, idle
	};

	/**
	 * front is set once on the first update, atk1 and atk2 alternate on repeated touches, and yun
	 * is the stunned state after a miss.
	 */
	enum BobState {
		front, idle, atk1, atk2, death, yun
	};

	/**
	 * Never assigned here, so at 0 any positive bob.lastTime passes both checks against it in
	 * update.
	 */
	float bobAtk1Time = 0f;
	int score = 0;
	/**
	 * Reset to 0 each update; -1 or 1 marks that a left or right enemy was removed this frame,
	 * with xx giving the matching x.
	 */
	int sign = 0;

	/**
	 * Ten slot flags; a spawned enemy takes the lowest free slot and uses it as its index into
	 * enemyStates.
	 */
	boolean[] vis;

	BobState bobState;
	Bob bob;
	EnemyState[] enemyStates;

	/**
	 * Number of difficulty rows read from the JSON mode array and the length of every per-mode
	 * array.
	 */
	static final int MODE_TOTAL = 5;
	/**
	 * Seconds an enemy idles at its stop before it attacks.
	 */
	static final float ENEMY_TIME = 0.3f;
	/**
	 * Seconds an attack must last before it kills Bob.
	 */
	static final float DEATH_TIME = 0.2f;
	/**
	 * Stop distance from the center 240, so left enemies halt at 110 and right ones at 370.
	 */
	static final float DELTA = 130f;
	static final float JIAN_VECOLITY = 650f;
	static final int TOTAL = 10;

	/**
	 * Side of the next spawn, false meaning the right edge; addEnemy flips it so sides alternate.
	 */
	boolean right = false;

	List<Enemy> leftEnemies = new ArrayList<Enemy>();
	List<Enemy> rightEnemies = new ArrayList<Enemy>();

	List<Feibiao> leftFeibiaos = new ArrayList<Feibiao>();
	List<Feibiao> rightFeibiaos = new ArrayList<Feibiao>();

	/**
	 * Stun countdown; Bob is held in yun while it is positive and touches are ignored.
	 */
	float lazyTime = 0f;

	float[] enemy0V = new float[MODE_TOTAL];
	float[] enemy1V = new float[MODE_TOTAL];

	float[] LAZY_TIME = new float[MODE_TOTAL];

	float[] enemyTimeMin = new float[MODE_TOTAL];
	float[] enemyTimeMax = new float[MODE_TOTAL];

	int[] totalMin = new int[MODE_TOTAL];
	int[] totalMax = new int[MODE_TOTAL];
	float[] restTimeMin = new float[MODE_TOTAL];
	float[] restTimeMax = new float[MODE_TOTAL];
	/**
	 * Row of every per-mode array in use: DIFFICULT_VALUE minus one in level mode, and starting at
	 * 0 in endless mode.
	 */
	int modeIs;

	/**
	 * Three score targets per mode; the third also caps how many enemies a level spawns.
	 */
	int[][] aimScore = new int[MODE_TOTAL][3];
	float[] jinbi_p = new float[MODE_TOTAL];

	int[] jinbi_number_min = new int[MODE_TOTAL];
	int[] jinbi_number_max = new int[MODE_TOTAL];

	int[] endlessScore = new int[MODE_TOTAL];

	/**
	 * wudiTime, tishiTime and bingdongTime are countdowns that are active while positive and at -1
	 * when off.
	 */
	float wudiTime = -1f;
	float tishiTime = -1f;
	float bingdongTime = -1f;
	int endless_jinbi_number_min;
	int endless_jinbi_number_max;

	float endless_jinbi_p;
	/**
	 * Blood effect x, starting far off screen.
	 */
	float xx = -1234f;

	float yy = 160f;
	/**
	 * Seconds since the last spawn; a spawn happens when it passes tmpTime, and total counts
	 * spawns left in the wave.
	 */
	float stateTime0 = 0f;
	float tmpTime;
	int total;
	/**
	 * Enemies spawned so far, also stored as each enemy's enemyIndex.
	 */
	int enemyTotal = 0;

	/**
	 * flag marks a touch waiting 0.05 s in flagTime before its attack is applied.
	 */
	boolean flag = false;
	float flagTime = 0f;

	/**
	 * Type of enemies in the current wave, 0 or 1, flipped between waves; type 1 throws a feibiao
	 * when it attacks.
	 */
	int is = 1;

	/**
	 * Pause before spawning resumes, one second at start and a random rest after each wave.
	 */
	float restTime = 1f;

	/**
	 * Count of aimScore targets reached; at 3 the level ends after endBufferTime.
	 */
	int scoreIndex = 0;

	// 无尽模式相关参数
	boolean isEndless = false;
	/**
	 * Makes the death sound and achievement counter fire once per death; relive clears it.
	 */
	boolean isDeathCount = false;
	float endBufferTime = 0.5f;

	int endlessDeltaScoreMin;
	int endlessDeltaScoreMax;
	/**
	 * Successive values that speedUp applies in endless play; endlessP holds each buffer's length
	 * and endlessPP its next read position, in the order enemy0V, enemy1V, delta time min, delta
	 * time max, rest time min.
	 */
	float[] endlessEnemy0VBuffer;
	float[] endlessEnemy1VBuffer;

	float[] endlessDeltaTimeMinBuffer;
	float[] endlessDeltaTimeMaxBuffer;

	float[] endlessXiuxiTimeMinBuffer;

	int[] endlessP;
	int[] endlessPP;

	/**
	 * speedUp fires once score exceeds endlessPreScore by at least endlessDeltaScore.
	 */
	int endlessDeltaScore;
	int endlessPreScore;

	boolean isFront = false;

	/**
	 * Coins dropped by toolsToCoins, falling until collected by Bob or dropping below -50.
	 */
	List<Coin> toolCoins = new ArrayList<Coin>();
	GameScreen screen;

	MyGame game;
	/**
	 * played, lastDie and bestScore are read from preferences only in endless mode, with GAME_IS
	 * appended to each key.
	 */
	boolean played;
	int lastDie;
	int bestScore;

	public World(GameScreen screen) {
		this.screen = screen;
		game = this.screen.game;
		// DIFFICULT_VALUE is one-based, so difficulty 3 selects row 2.
		modeIs = (this.screen.game.DIFFICULT_VALUE - 1);
		if (this.screen.game.gameMode == 1) {
			modeIs = 0;
		}
		vis = new boolean[10];
		for (int i = 0; i < 10; i++) {
			vis[i] = false;
		}
		bob = new Bob(240f, 160f + Bob.BOB_HEIGHT / 2f);
		enemyStates = new EnemyState[10];
		bobState = BobState.idle;
		// initData fills the per-mode arrays, so it must run before the first wave interval and
		// size are picked below.
		initData();

		tmpTime = MathUtils.random(enemyTimeMin[modeIs], enemyTimeMax[modeIs]);
		total = MathUtils.random(totalMin[modeIs], totalMax[modeIs]);

		played = false;
		if (this.screen.game.gameMode == 1) {
			played = this.screen.game.prefs.getBoolean("isEndlessPlayed"
					+ this.screen.game.GAME_IS);
			lastDie = this.screen.game.prefs.getInteger("endlessLastDie"
					+ this.screen.game.GAME_IS);
			bestScore = this.screen.game.prefs.getInteger("endlessBestScore"
					+ this.screen.game.GAME_IS);
		}
	}

	/**
	 * Parses the JSON asset; the mode array needs at least five rows, each with an aimScore array
	 * of at least three entries, and the endless object is read only in endless mode.
	 */
	void initData() {

		JsonParser parser = new JsonParser();

		FileHandle fi = Gdx.files.internal("jsonData/games/soumenJson.json");
		String s = fi.readString();
		JsonObject data = (JsonObject) parser.parse(s);

		JsonArray arr = data.get("mode").getAsJsonArray();
		int i = 0, j = 0;
		for (i = 0; i < MODE_TOTAL; i++) {
			JsonObject info = arr.get(i).getAsJsonObject();
			jinbi_p[i] = info.get("jinbi_p").getAsFloat();
			jinbi_number_min[i] = info.get("jinbi_number_min").getAsInt();
			jinbi_number_max[i] = info.get("jinbi_number_max").getAsInt();

			enemy0V[i] = info.get("enemy0_v").getAsFloat();
			enemy1V[i] = info.get("enemy1_v").getAsFloat();

			LAZY_TIME[i] = info.get("yun_time").getAsFloat();

			enemyTimeMin[i] = info.get("delta_time_min").getAsFloat();
			enemyTimeMax[i] = info.get("delta_time_max").getAsFloat();
			totalMin[i] = info.get("total_min").getAsInt();
			totalMax[i] = info.get("total_max").getAsInt();

			restTimeMin[i] = info.get("xiuxi_time_min").getAsFloat();
			restTimeMax[i] = info.get("xiuxi_time_max").getAsFloat();
			JsonArray arr2 = info.get("aimScore").getAsJsonArray();
			for (j = 0; j < 3; j++) {
				aimScore[i][j] = arr2.get(j).getAsInt();
			}
		}

		// 如果是无尽模式
		if (screen.game.gameMode == 1) {
			JsonObject info = data.get("endless").getAsJsonObject();
			JsonArray arr2 = info.get("endlessScore").getAsJsonArray();

			endless_jinbi_p = info.get("jinbi_p").getAsFloat();
			endless_jinbi_number_min = info.get("jinbi_number_min").getAsInt();
			endless_jinbi_number_max = info.get("jinbi_number_max").getAsInt();

			for (i = 0; i < MODE_TOTAL; i++) {
				endlessScore[i] = arr2.get(i).getAsInt();
			}
			endlessDeltaScoreMin = info.get("endlessDeltaScoreMin").getAsInt();
			endlessDeltaScoreMax = info.get("endlessDeltaScoreMax").getAsInt();

			// 指针
			endlessP = new int[5];
			endlessPP = new int[5];
			System.out.println("val = " + endlessDeltaScoreMin + "  val =- "
					+ endlessDeltaScoreMax);

			JsonArray arrBuffer;
			arrBuffer = info.get("endlessEnemy0V").getAsJsonArray();
			// Each endless buffer records its length in endlessP and starts its read cursor in
			// endlessPP at 0.
			endlessP[0] = arrBuffer.size();
			endlessPP[0] = 0;
			endlessEnemy0VBuffer = new float[endlessP[0]];
			for (i = 0; i < endlessP[0]; i++) {
				endlessEnemy0VBuffer[i] = arrBuffer.get(i).getAsFloat();
			}

			arrBuffer = info.get("endlessEnemy1V").getAsJsonArray();
			endlessP[1] = arrBuffer.size();
			endlessPP[1] = 0;
			endlessEnemy1VBuffer = new float[endlessP[1]];
			for (i = 0; i < endlessP[1]; i++) {
				endlessEnemy1VBuffer[i] = arrBuffer.get(i).getAsFloat();
			}

			arrBuffer = info.get("endlessDeltaTimeMin").getAsJsonArray();
			endlessP[2] = arrBuffer.size();
			endlessPP[2] = 0;
			endlessDeltaTimeMinBuffer = new float[endlessP[2]];
			for (i = 0; i < endlessP[2]; i++) {
				endlessDeltaTimeMinBuffer[i] = arrBuffer.get(i).getAsFloat();
			}

			arrBuffer = info.get("endlessDeltaTimeMax").getAsJsonArray();
			endlessP[3] = arrBuffer.size();
			endlessPP[3] = 0;
			endlessDeltaTimeMaxBuffer = new float[endlessP[3]];
			for (i = 0; i < endlessP[3]; i++) {
				endlessDeltaTimeMaxBuffer[i] = arrBuffer.get(i).getAsFloat();
			}

			arrBuffer = info.get("endlessXiuxiTimeMin").getAsJsonArray();
			endlessP[4] = arrBuffer.size();
			endlessPP[4] = 0;
			endlessXiuxiTimeMinBuffer = new float[endlessP[4]];
			for (i = 0; i < endlessP[4]; i++) {
				endlessXiuxiTimeMinBuffer[i] = arrBuffer.get(i).getAsFloat();
			}
		}

	}

	// 复活
	void relive(boolean flag) {
		if (flag) {
			toolsToCoins();
		}
		game.playSound(game.gameplayReviveSound);
		isDeathCount = false;
		wudiTime = 3f;
		bobState = BobState.idle;
	}

	void tishi() {
		toolsToCoins();
		// Lasts 8 s from level 9, else 5 s; while active, attacks do not kill and misses do not
		// stun.
		tishiTime = MyGame.LEVEL >= 9 ? 8f : 5f;
	}

	void bingdong() {
		toolsToCoins();
		// 07 is an octal literal equal to 7, so the 8 s freeze starts at level 7; while active,
		// idle enemies stop counting toward their attack.
		bingdongTime = MyGame.LEVEL >= 07 ? 8f : 5f;
	}

	void addEnemy() {
		// Spawning is skipped when more than ten enemies are on screen, or in level mode once
		// enemyTotal reaches the third aim score, e.g. 30 enemies for a target of 30.
		if (leftEnemies.size() + rightEnemies.size() > 10) {
			return;
		}
		if (game.gameMode == 0 && enemyTotal == aimScore[modeIs][2]) {
			return;
		}
		enemyTotal++;
		Enemy enemy = null;
		// Right-edge spawns start at x 500 with negative speed; left ones start at -20 moving
		// right.
		if (!right) {
			enemy = new Enemy(500f, 207.87201f);
			enemy.lastTime = 0f;
			enemy.type = is;
			enemy.vecolity.set(
					enemy.type == 0 ? -enemy0V[modeIs] : -enemy1V[modeIs], 0f);
			rightEnemies.add(enemy);
		} else {
			enemy = new Enemy(-20f, 207.87201f);
			enemy.lastTime = 0f;
			enemy.type = is;
			enemy.vecolity.set(
					enemy.type == 0 ? enemy0V[modeIs] : enemy1V[modeIs], 0f);
			leftEnemies.add(enemy);
		}
		enemy.enemyIndex = enemyTotal;
		// Takes the lowest free slot and marks the enemy as running.
		for (int i = 0; i < 10; i++) {
			if (!vis[i]) {
				vis[i] = true;
				enemy.index = i;
				enemyStates[i] = EnemyState.run;
				break;
			}
		}
		right = !right;
	}

	/**
	 * The left list handles death first: gao zeroed lastTime, so the first positive delta removes
	 * the enemy on the next pass.
	 */
	void updateEnemy(float delta) {
		for (int i = 0, n = leftEnemies.size(); i < n; i++) {
			Enemy enemy = leftEnemies.get(i);
			// 如果已经死了
			if (enemyStates[enemy.index] == EnemyState.death) {
				enemy.lastTime += delta;
				if (enemy.lastTime > 0f) {
					leftEnemies.remove(i);
					n = leftEnemies.size();
					vis[enemy.index] = false;
					// 血腥效果
					sign = -1;
					xx = 130 - 20;
					continue;
				} else {
					continue;
				}
			}
			if (enemyStates[enemy.index] == EnemyState.atk) {
				enemy.lastTime += delta;
				// Returning here stops processing the remaining enemies in the frame Bob dies.
				if (enemy.lastTime > DEATH_TIME && wudiTime < 0f
						&& tishiTime < 0f) {
					ruiqiY = 180;
					bobState = BobState.death;
					return;
				}
			} else if (enemyStates[enemy.index] == EnemyState.idle) {
				// A positive bingdongTime freezes the idle timer, so frozen enemies hold without
				// attacking.
				if (bingdongTime < 0f) {
					enemy.lastTime += delta;
				}
				if (enemy.lastTime > ENEMY_TIME) {
					enemy.lastTime = 0f;
					if (enemy.type == 1) {
						addFeibiao(enemy.position.x, enemy.position.y);
					}
					enemyStates[enemy.index] = EnemyState.atk;
				}
			}

			if (enemyStates[enemy.index] == EnemyState.run) {
				enemy.update(delta);
			}
			// The first arrival at x 110 switches the enemy to idle and restarts its timer; later
			// frames keep it pinned there.
			if (enemy.position.x + DELTA > 240f) {
				enemy.position.x = 240f - DELTA;
				if (enemyStates[enemy.index] != EnemyState.idle) {
					enemy.lastTime = 0f;
					enemyStates[enemy.index] = EnemyState.idle;
				}
			}
		}
		// The right list clamps at 370 and removes dead enemies in the same pass, without the
		// one-frame delay used on the left.
		for (int i = 0, n = rightEnemies.size(); i < n; i++) {
			Enemy enemy = rightEnemies.get(i);
			if (enemyStates[enemy.index] == EnemyState.run) {
				enemy.update(delta);
			}

			if (enemy.position.x - DELTA < 240f) {
				enemy.position.x = 240f + DELTA;
				if (enemyStates[enemy.index] != EnemyState.idle) {
					enemy.lastTime = 0f;
					enemyStates[enemy.index] = EnemyState.idle;
				}
			}
			if (enemyStates[enemy.index] == EnemyState.idle) {
				if (bingdongTime < 0f) {
					enemy.lastTime += delta;
				}
				if (enemy.lastTime > ENEMY_TIME) {
					enemy.lastTime = 0f;
					if (enemy.type == 1) {
						addFeibiao(enemy.position.x, enemy.position.y);
					}
					enemyStates[enemy.index] = EnemyState.atk;
				}
			}
			if (enemyStates[enemy.index] == EnemyState.atk) {
				enemy.lastTime += delta;
				if (enemy.lastTime > DEATH_TIME && wudiTime < 0f
						&& tishiTime < 0f) {
					ruiqiY = 200;
					bobState = BobState.death;
					return;
				}
			}
			if (enemyStates[enemy.index] == EnemyState.death) {
				System.out.println("death");
				vis[enemy.index] = false;
				rightEnemies.remove(i);
				n = rightEnemies.size();
				// 血腥效果相关
				xx = 370f;
				sign = 1;
			}
		}
	}

	/**
	 * Starts a feibiao 25 px below the enemy and 30 px further from center, so a left enemy at 110
	 * throws from x 80.
	 */
	void addFeibiao(float x, float y) {
		System.out.println("xxxx = " + x + "   yyy = " + y);
		System.out.println("add");
		Feibiao feibiao = new Feibiao(x, y - 25f);
		if (x < 240) {
			feibiao.is = 0;
			feibiao.x -= 30f;
			leftFeibiaos.add(feibiao);
			return;
		} else {
			feibiao.x += 30f;
			feibiao.is = 1;
			rightFeibiaos.add(feibiao);
			return;
		}
	}

	/**
	 * Left feibiaos fly right at 650 px/s and are removed on reaching 160; right ones fly left and
	 * are removed at 320, so one thrown from 80 lasts about 0.12 s.
	 */
	void updateFeibiao(float delta) {
		float theDelta = 80f;
		for (int i = 0, n = leftFeibiaos.size(); i < n; i++) {
			Feibiao feibiao = leftFeibiaos.get(i);
			feibiao.x += JIAN_VECOLITY * delta;
			if (feibiao.x >= 240f - theDelta)
				feibiao.x = 240f - theDelta;
			if (feibiao.x >= 240f - theDelta) {
				leftFeibiaos.remove(i);
				n = leftFeibiaos.size();
			}
		}
		for (int i = 0, n = rightFeibiaos.size(); i < n; i++) {
			Feibiao feibiao = rightFeibiaos.get(i);
			feibiao.x -= JIAN_VECOLITY * delta;
			if (feibiao.x < 240f + theDelta)
				feibiao.x = 240f + theDelta;
			if (feibiao.x <= 240f + theDelta) {
				rightFeibiaos.remove(i);
				n = rightFeibiaos.size();
			}
		}
	}

	/**
	 * Resolves a strike toward Bob's facing, false meaning right, against the first enemy in that
	 * list that is not dead. At level 10 every strike also yields one coin.
	 */
	void gao(boolean flag) {
		if (MyGame.LEVEL == 10) {
			screen.goCoinLabel(1, bob.position.x, bob.position.y);
		}
		if (!flag) {

			for (int i = 0, n = rightEnemies.size(); i < n; i++) {
				Enemy enemy = rightEnemies.get(i);
				if (enemyStates[enemy.index] == EnemyState.death) {
					continue;
				}
				// Right enemies stop at 370, so one at its stop is always within the 375 reach and
				// gets hit.
				if (enemy.position.x <= 375) {
					score++;
					System.out.println("okokok");
					if (rightFeibiaos.size() > 0) {
						rightFeibiaos.remove(0);
					}
					// Coins are random between min and max, with max scaled by 1.55 from level 4
					// and rounded up, e.g. min 1 and max 2 give 1 to 4.
					if (MathUtils.random() < jinbi_p[modeIs]) {
						screen.goCoinLabel(
								(int) Math.ceil(MathUtils.random(
										(float) jinbi_number_min[modeIs],
										(MyGame.LEVEL >= 04 ? 1.55f : 1f)
												* jinbi_number_max[modeIs])),
								enemy.position.x, enemy.position.y);
					}
					game.playSound(game.gameplaySmokeSound);
					enemyStates[enemy.index] = EnemyState.death;
					enemy.lastTime = 0f;
					return;
				} else {
					// Striking at an enemy still out of reach stuns Bob unless any protective
					// timer is active.
					System.out.println(" fdf = " + (enemy.position.x - 375));
					if (wudiTime < 0f && tishiTime < 0f && bingdongTime < 0f) {
						lazyTime = LAZY_TIME[modeIs];
						bobState = BobState.yun;
						game.playSound(game.gameplayVertigoSound);
					}
					return;
				}
			}
		} else {
			for (int i = 0, n = leftEnemies.size(); i < n; i++) {
				Enemy enemy = leftEnemies.get(i);
				if (enemyStates[enemy.index] == EnemyState.death) {
					continue;
				}
				// The left side mirrors the right with a reach of 105 against the stop at 110.
				if (enemy.position.x >= 105) {
					score++;

					if (leftFeibiaos.size() > 0) {
						leftFeibiaos.remove(0);
					}
					if (MathUtils.random() < jinbi_p[modeIs]) {
						// Here the inclusive integer pick is scaled instead, e.g. 2 times 1.55 is
						// 3.1, rounded up to 4.
						screen.goCoinLabel(
								(int) Math
										.ceil(MathUtils.random(
												jinbi_number_min[modeIs],
												jinbi_number_max[modeIs])
												* (MyGame.LEVEL >= 04 ? 1.55f
														: 1f)),
								enemy.position.x, enemy.position.y);
					}
					game.playSound(game.gameplaySmokeSound);
					enemyStates[enemy.index] = EnemyState.death;
					enemy.lastTime = 0f;
					return;
				} else {
					if (wudiTime < 0f && tishiTime < 0f && bingdongTime < 0f) {
						lazyTime = LAZY_TIME[modeIs];
						bobState = BobState.yun;
						game.playSound(game.gameplayVertigoSound);
					}
					return;
				}
			}
		}
		// Reached only when no live enemy is on the facing side; this sets the stun time, and the
		// next update switches Bob to yun.
		if (wudiTime < 0f && bingdongTime < 0f && tishiTime < 0f) {
			lazyTime = LAZY_TIME[modeIs];
		}
	}

	int getDeltaScore() {
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}

	/**
	 * Returns with endlessPreScore unchanged once every buffer is used up. Otherwise a random
	 * start 0 to 4 scans forward with wraparound to the first buffer with values left, e.g. 3 used
	 * up moves to 4.
	 */
	void speedUp() {
		boolean isOk = false;
		for (int i = 0; i < 5; i++) {
			if (endlessPP[i] < endlessP[i]) {
				isOk = true;
				break;
			}
		}
		if (!isOk) {
			return;
		}
		int k = MathUtils.random(4);
		while (endlessPP[k] >= endlessP[k]) {
			k++;
			if (k == 5)
				k = 0;
		}
		// 0 号机器人参数
		if (k == 0) {
			enemy0V[modeIs] = endlessEnemy0VBuffer[endlessPP[k]++];
		} else if (k == 1) {
			// 1号机器人参数
			enemy1V[modeIs] = endlessEnemy1VBuffer[endlessPP[k]++];
		} else if (k == 2) {
			// 集中增加
			enemyTimeMin[modeIs] = endlessDeltaTimeMinBuffer[endlessPP[k]++];
		} else if (k == 3) {
			// 集中增加
			enemyTimeMax[modeIs] = endlessDeltaTimeMaxBuffer[endlessPP[k]++];
		} else {
			// 休息时间
			restTimeMin[modeIs] = endlessXiuxiTimeMinBuffer[endlessPP[k]++];
		}
		screen.goSpeedUp();
		// Resets the baseline so the next speed-up needs a fresh random score gap.
		endlessPreScore = score;
		endlessDeltaScore = getDeltaScore();
	}

	void update(float delta, boolean touched) {
		// The first update puts Bob in front before anything else.
		if (!isFront) {
			isFront = true;
			bobState = BobState.front;
		}
		if (wudiTime > 0f) {
			wudiTime -= delta;
		}
		if (tishiTime > 0f) {
			tishiTime -= delta;
		}
		if (bingdongTime > 0f) {
			bingdongTime -= delta;
		}

		if (screen.game.gameMode == 0) {
			// Once all three targets are met, update keeps running for endBufferTime and then
			// returns at once each frame; scoreIndex rises at most one per frame.
			if (scoreIndex == 3) {
				endBufferTime -= delta;
				if (endBufferTime < 0f) {
					return;
				}
			}
			if (scoreIndex <= 2 && score >= aimScore[modeIs][scoreIndex]) {
				scoreIndex++;
				System.out.println("index = " + scoreIndex);
			}
		} else {
			if (isEndless) {
				if (score - endlessPreScore >= endlessDeltaScore) {
					speedUp();
				}
			} else {
				// Each endless threshold passed moves to the next mode row; after the fifth,
				// modeIs stays 4, endless coin rates apply and speed-ups begin.
				if (score >= endlessScore[modeIs]) {
					modeIs++;
					if (modeIs < MODE_TOTAL) {
						screen.goSpeedUp();
					} else {
						modeIs = 4;
						jinbi_p[modeIs] = endless_jinbi_p;
						jinbi_number_min[modeIs] = endless_jinbi_number_min;
						jinbi_number_max[modeIs] = endless_jinbi_number_max;
						isEndless = true;
						speedUp();
					}
				}
			}
		}
		updateFeibiao(delta);

		sign = 0;
		shoked = false;
		// Death freezes the round: the sound and achievement fire once, and the rest of update is
		// skipped.
		if (bobState == BobState.death) {
			if (!isDeathCount) {
				game.playSound(game.gameplayDie1Sound);
				isDeathCount = true;
				MyGame.achievedValue[17]++;
			}
			return;
		}

		// After the rest, one enemy spawns every tmpTime seconds; when the wave's total is spent,
		// the type flips and new interval, size and rest are drawn for the current mode.
		if (restTime > 0f) {
			restTime -= delta;
		} else {
			stateTime0 += delta;
			if (stateTime0 > tmpTime) {
				stateTime0 = 0f;
				addEnemy();
				total--;
				if (total == 0) {
					System.out.println("ininin");
					is = 1 - is;
					tmpTime = MathUtils.random(enemyTimeMin[modeIs],
							enemyTimeMax[modeIs]);
					total = MathUtils.random(totalMin[modeIs],
							totalMax[modeIs]);
					restTime = MathUtils.random(restTimeMin[modeIs],
							restTimeMax[modeIs]);
				}
			}
		}
		updateEnemy(delta);

		lazyTime -= delta;

		// Any protective timer cancels the stun at once.
		if (wudiTime > 0f || tishiTime > 0f || bingdongTime > 0f) {
			lazyTime = -1f;
		}
		if (lazyTime > 0f && bobState != BobState.yun) {
			bobState = BobState.yun;
			game.playSound(game.gameplayVertigoSound);
		} else if (lazyTime < 0f && bobState == BobState.yun) {
			bobState = BobState.idle;
			game.stopSound(game.gameplayVertigoSound);
		}

		// With bobAtk1Time at 0, an attack state set in one frame is resolved here by gao in the
		// next, which then returns Bob to idle.
		if (bob.lastTime > bobAtk1Time) {
			bobState = BobState.idle;
		}

		if (bobState == BobState.atk1 || bobState == BobState.atk2) {
			bob.lastTime += delta;
		} else {
			bob.lastTime = 0f;
		}

		if (bob.lastTime > bobAtk1Time / 2f) {
			gao(bob.faced);
			bob.lastTime = 0f;
			bobState = BobState.idle;
		}

		// A touch is accepted only when not stunned; it flips facing immediately, and the attack
		// starts after 0.05 s.
		if (lazyTime < 0f && touched) {
			shoked = true;
			bob.faced = !bob.faced;
			flag = true;
		}
		if (flag) {
			flagTime += delta;
			if (flagTime > 0.05f) {
				// Touching while already attacking strikes at once and alternates between the two
				// attack poses.
				if (bobState == BobState.atk1) {
					gao(bob.faced);
					bobState = BobState.atk2;
				} else if (bobState == BobState.atk2) {
					gao(bob.faced);
					bobState = BobState.atk1;
				} else if (bobState == BobState.idle
						|| bobState == BobState.front) {
					bobState = BobState.atk1;
				}
				bob.lastTime = 0f;
				flag = false;
				flagTime = 0f;
			}
		}

		if (game.gameMode == 0) {
			screen.updateJinduPosition(score, aimScore[modeIs][0],
					aimScore[modeIs][1], aimScore[modeIs][2]);
		}
		updateToolCoins(delta);
		checkToolsCoinsCollision();
	}

	/**
	 * From level 6, ten columns from x -15 every 60 px each drop two coins, the second 25 px right
	 * and 60 px higher, with one random 10 to 50 lift per column.
	 */
	void toolsToCoins() {
		if (MyGame.LEVEL >= 06) {
			float delta = 0f;
			for (int i = -15; i < 550; i += 60) {
				delta = MathUtils.random(10, 50);
				Coin coin = new Coin(i, 850f + delta);
				toolCoins.add(coin);
				coin = new Coin(i + 25, 910f + delta);
				toolCoins.add(coin);
			}
		}
	}

	void updateToolCoins(float delta) {
		for (int i = 0, n = toolCoins.size(); i < n; i++) {
			Coin coin = toolCoins.get(i);
			if (coin.position.y < -50f) {
				toolCoins.remove(i);
				n = toolCoins.size();
				continue;
			}
			// Gravity adds 200 px/s² downward before each move.
			coin.vecolity.y -= 200f * delta;
			coin.update(delta);
		}
	}

	void checkToolsCoinsCollision() {
		for (int i = 0, n = toolCoins.size(); i < n; i++) {
			Coin coin = toolCoins.get(i);
			// Each coin touching Bob is removed and credited as one coin.
			if (bob.bounds.overlaps(coin.bounds)) {
				toolCoins.remove(i);
				n = toolCoins.size();
				screen.goCoinLabel(1, coin.position.x, coin.position.y);
			}
		}
	}
}
