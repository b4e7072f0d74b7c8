// Stand-in for Mojang's Matrix3f; normals are not drawn here.
package com.mojang.math;

public class Matrix3f {}
