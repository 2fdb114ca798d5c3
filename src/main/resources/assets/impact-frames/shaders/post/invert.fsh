#version 330

uniform sampler2D InSampler;
uniform sampler2D ImpactSampler;

// Written by ShaderHelper.applyPostChain: 48 bytes in std140 layout.
layout(std140) uniform InvertConfig {
    int StretchTexture;
    vec3 ForegroundColor;
    vec3 BackgroundColor;
};

in vec2 texCoord;

out vec4 fragColor;

// What was drawn white (the hand, the target, items) takes the foreground colour, the rest the
// background colour; the frame texture is laid over both.
void main() {
    vec4 scene = texture(InSampler, texCoord);
    float foreground = step(0.99, min(scene.r, min(scene.g, scene.b)));
    vec2 frameCoord = StretchTexture == 1 ? texCoord : fract(gl_FragCoord.xy / vec2(textureSize(ImpactSampler, 0)));
    vec4 frame = texture(ImpactSampler, frameCoord);
    vec3 color = mix(BackgroundColor, ForegroundColor, foreground);
    fragColor = vec4(mix(color, frame.rgb, frame.a), 1.0);
}
