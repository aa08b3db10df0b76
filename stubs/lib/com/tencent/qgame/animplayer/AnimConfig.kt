// Stand-in for Tencent VAP's AnimConfig: what the player knows of an animation. The stand-in decodes nothing, so it
// only carries the file's size in bytes.
package com.tencent.qgame.animplayer

class AnimConfig(val fileLength: Long = 0L)
