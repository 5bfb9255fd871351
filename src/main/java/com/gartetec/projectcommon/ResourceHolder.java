package com.gartetec.projectcommon;

/**
 * 资源id容器类
 */
public final class ResourceHolder {
}
