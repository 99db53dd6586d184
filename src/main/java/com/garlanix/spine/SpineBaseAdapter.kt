package com.garlanix.spine

import com.badlogic.gdx.ApplicationAdapter

/**
 * Base of the Spine adapters that a SpineBaseAnimView hosts: a libGDX ApplicationAdapter whose
 * create, resize, render, pause, resume and dispose the view drives.
 */
abstract class SpineBaseAdapter : ApplicationAdapter()
