package com.cydero.m95xiu.util;
